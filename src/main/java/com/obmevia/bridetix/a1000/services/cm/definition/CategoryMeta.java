/*
 * Mutable holder for one category's name, id and list of ParameterMeta entries, filled through
 * setters and read through getters; each field stays null until its setter runs.
 */
package com.obmevia.bridetix.a1000.services.cm.definition;

import java.util.List;

public class CategoryMeta {
    private String categoryName;
    private String categoryId;
    private List<ParameterMeta> parameterMetaList;

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through getParameterMetaList.
     */
    public void setParameterMetaList(List<ParameterMeta> parameterMetaList) {
        this.parameterMetaList = parameterMetaList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<ParameterMeta> getParameterMetaList() {
        return parameterMetaList;
    }
}
