package loader;

/**
 * A page of a paged read under this package's name; see data.PageResult.
 */
public class PageResult<T> extends data.PageResult<T> {
}
