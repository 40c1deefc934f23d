/*
 * Integer IDs for bindable variable names, from 0 for _all up to 8 for vm; DataBinderMapperImpl
 * keeps its own table mapping IDs back to names.
 */
package com.zalletia;

public class BR {
    public static final int _all = 0;
    public static final int baseBottomPopupWindowClick = 1;
    public static final int baseBottomPopupWindowVm = 2;
    public static final int boundarySharedViewModel = 3;
    public static final int chbBaseActivityVM = 4;
    public static final int cohubBaseActivityVM = 5;
    public static final int loadingDialogVM = 6;
    public static final int osdSharedViewModel = 7;
    public static final int vm = 8;
}
