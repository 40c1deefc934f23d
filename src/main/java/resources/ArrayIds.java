package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ArrayIds {
    public static final int device_manager_function_newmenu_function_names_trail = com.zalletia.R.array.device_manager_function_newmenu_function_names_trail;
}
