package com.brilalin.bizplay.collabo.comm.util;

/**
 * Paging state of a list loaded from the server page by page: the page to ask for next (from
 * "1"), the page size, whether the server said more pages follow (NEXT_YN), and whether a page
 * request is in flight.
 */
public class Pagination {

    private static final String DEFAULT_PAGE_SIZE = "20";

    private final String pageSize;
    private int pageNo = 1;
    private boolean hasNext = false;
    private boolean loading = false;

    public Pagination() {
        this(DEFAULT_PAGE_SIZE);
    }

    public Pagination(String pageSize) {
        this.pageSize = pageSize;
    }

    /** Back to the first page, with no next page known and nothing loading. */
    public void initialize() {
        pageNo = 1;
        hasNext = false;
        loading = false;
    }

    /** The page to request, "1" for the first. */
    public String getPageNo() {
        return String.valueOf(pageNo);
    }

    public String getPageSize() {
        return pageSize;
    }

    /** Moves on to the next page after one has been received. */
    public void nextPage() {
        pageNo++;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** Rows received up to and including the current page. */
    public int getLoadedCount() {
        return pageNo * Integer.parseInt(pageSize);
    }

    /** First row (from 1) of the current page, for requests that take a row range. */
    public String getStartRow() {
        return String.valueOf((pageNo - 1) * Integer.parseInt(pageSize) + 1);
    }

    /** Last row of the current page. */
    public String getEndRow() {
        return String.valueOf(getLoadedCount());
    }
}
