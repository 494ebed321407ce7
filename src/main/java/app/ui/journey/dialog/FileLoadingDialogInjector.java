package app.ui.journey.dialog;

/**
 * Implemented by the object generatedComponent() returns; the dialog base casts to it on first attach.
 */
public interface FileLoadingDialogInjector {
  void injectFileLoadingDialog(FileLoadingDialogFragment fileLoadingDialogFragment);
}
