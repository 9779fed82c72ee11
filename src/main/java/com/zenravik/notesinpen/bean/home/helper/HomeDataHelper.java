package com.zenravik.notesinpen.bean.home.helper;

/**
 * Rows of the mixed pen list.
 */
public class HomeDataHelper {

    /**
     * type 0 holds a HomeTagBean, type 1 a HomeBean.
     */
    public static class HomeTypeData {

        private int type;
        /**
         * Untyped: cast according to type, e.g. type 1 to HomeBean. A mismatched pair throws
         * ClassCastException at the cast.
         */
        private Object data;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }
}
