package function.throwing;

@FunctionalInterface
public interface EmptyFunction {
    
}
