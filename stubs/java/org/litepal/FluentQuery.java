// Stand-in for LitePal (org.litepal): a query with an ORDER BY clause, from LitePal.order.
package org.litepal;

import java.util.List;

public class FluentQuery {

    private final String mOrderBy;

    FluentQuery(String orderBy) {
        mOrderBy = orderBy;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.find(modelClass, mOrderBy);
    }
}
