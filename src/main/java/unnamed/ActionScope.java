package unnamed;

/**
 * Selects the actions of a topology node or link by scope; null stands for
 * all of them (the only use in this version).
 */
public interface ActionScope
{
}
