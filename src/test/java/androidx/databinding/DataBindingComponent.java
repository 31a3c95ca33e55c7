package androidx.databinding;

/** Test only: the type the data binding compiler generates, which a hand-written ViewDataBinding compiles against. */
public interface DataBindingComponent {
}
