/*
 * Holds one page of a paged list: the page number, the total page count and that page's items. It
 * has getters only, so a field nothing filled reads as 0 or null.
 */
package com.p.library.en;

import java.util.List;

/**
 * 分页数据：当前页、总页数与本页的列表
 */
public class Page<T> {

    private int page;

    private int totalPage;

    private List<T> list;

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<T> getList() {
        return list;
    }
}
