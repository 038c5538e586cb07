/*
 * Fixed set of image-type constants compared by identity, with a parser that classifies an image
 * name by substring.
 */
package unnamed;

public class ImageType
{
  private final String label;
  public static final ImageType SMI = new ImageType("SMI");
  
  public static final ImageType EMI = new ImageType("EMI");
  
  public static final ImageType CRYPTO = new ImageType("CRYPTO");
  
  public static final ImageType CRYPTO_SMI = new ImageType("CRYPTO-SMI");
  
  public static final ImageType CRYPTO_EMI = new ImageType("CRYPTO-EMI");
  
  public static final ImageType DEFAULT = new ImageType("DEFAULT");
  
  private ImageType(String type)
  {
    label = type;
  }
  
  /**
   * Checks run in order and ignore case, so the specific "I5K2" and "I9K2" tags win over the bare
   * "K2" test. For example, "x-i9k2-y" gives CRYPTO_SMI, "x-k2-y" gives CRYPTO, and a name with no
   * tag gives DEFAULT.
   */
  public static final ImageType fromString(String core)
  {
    if (StringSearch.indexOfIgnoreCase(core, "I5Q") != -1) {
      return EMI;
    }
    if (StringSearch.indexOfIgnoreCase(core, "I9Q") != -1) {
      return SMI;
    }
    if (StringSearch.indexOfIgnoreCase(core, "I5K2") != -1) {
      return CRYPTO_EMI;
    }
    if (StringSearch.indexOfIgnoreCase(core, "I9K2") != -1) {
      return CRYPTO_SMI;
    }
    if (StringSearch.indexOfIgnoreCase(core, "K2") != -1) {
      return CRYPTO;
    }
    return DEFAULT;
  }
  
  /**
   * Crypto variants count too, so CRYPTO_SMI is SMI, while plain CRYPTO is neither SMI nor EMI.
   */
  public boolean isSmi()
  {
    return (this == SMI) || (this == CRYPTO_SMI);
  }
  
  public boolean isEmi()
  {
    return (this == EMI) || (this == CRYPTO_EMI);
  }
  
  public boolean isDefault()
  {
    return this == DEFAULT;
  }
  
  public String toString()
  {
    return label;
  }
}
