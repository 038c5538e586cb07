package unnamed;

/** Restricts which steps of a page the guide shows (null = all). */
public interface PageFilter
{
}
