package unnamed;

/**
 * Thrown by cluster tasks (create, delete, add to, remove from cluster, HTTP port) that cannot be carried out.
 */

public class TaskException extends Exception
{
}
