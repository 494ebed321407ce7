package app.ui.journey.dialog;

/**
 * Implemented by the object d() returns; the dialog base casts to it on first attach.
 */
public interface CompleteLessonsDialogInjector {
  void injectCompleteLessonsDialog(CompleteLessonsDialogFragment completeLessonsDialogFragment);
}
