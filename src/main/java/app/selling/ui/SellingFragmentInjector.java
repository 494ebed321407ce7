/*
 * The component is cast to this type so it can inject the fragment on first attach.
 */
package app.selling.ui;

public interface SellingFragmentInjector {
    void inject(SellingFragment fragment);
}
