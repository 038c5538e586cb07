package unnamed;

/**
 * Splits CLI output on a delimiter of several characters (such as
 * "&lt;option&gt;" or "Timeout "), the way StringTokenizer splits on single
 * characters.  Options are the non-blank pieces between delimiters; with
 * returnDelims set, nextToken() also returns each delimiter as a token.
 */

public class OptionTokenizer
{
    private String text;
    private String delimiter;
    private boolean returnDelims;
    private int position;

    public OptionTokenizer(String text, String delimiter)
    {
        this(text, delimiter, false);
    }

    public OptionTokenizer(String text, String delimiter, boolean returnDelims)
    {
        this.text = (text == null) ? "" : text;
        this.delimiter = delimiter;
        this.returnDelims = returnDelims;
        this.position = 0;
    }

    /** Skips the delimiters and blank pieces before the next option. */
    private void skipEmpty()
    {
        while (position < text.length())
        {
            if (text.startsWith(delimiter, position))
            {
                if (returnDelims)
                    return;
                position += delimiter.length();
                continue;
            }
            int end = text.indexOf(delimiter, position);
            if (end == -1)
                end = text.length();
            if (text.substring(position, end).trim().length() > 0)
                return;
            position = end;
        }
    }

    public boolean hasMoreOptions()
    {
        skipEmpty();
        return position < text.length();
    }

    /**
     * Returns the text up to the next delimiter, or "" when there is none left.
     */
    public String nextOption()
    {
        if (!hasMoreOptions())
            return "";
        if (text.startsWith(delimiter, position))
        {
            position += delimiter.length();
            return delimiter;
        }
        int end = text.indexOf(delimiter, position);
        if (end == -1)
            end = text.length();
        String option = text.substring(position, end);
        position = end;
        return option;
    }

    public boolean hasMoreTokens()
    {
        return hasMoreOptions();
    }

    public String nextToken()
    {
        return nextOption();
    }
}
