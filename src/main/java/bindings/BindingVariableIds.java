package bindings;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class BindingVariableIds {
    public static final int bindingHandler = com.zalletia.R.id.bindingHandler;
    public static final int viewModel = com.zalletia.R.id.viewModel;
}
