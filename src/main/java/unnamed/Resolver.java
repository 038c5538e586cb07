package unnamed;

public interface Resolver {
    public BasePanel resolve(Button source);
}
