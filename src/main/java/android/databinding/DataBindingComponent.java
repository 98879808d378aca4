package android.databinding;

/**
 * The app has no binding adapters, so the component holds nothing.
 */
public interface DataBindingComponent {
}
