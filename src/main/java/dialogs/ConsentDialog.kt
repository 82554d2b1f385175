package dialogs

/** The home screen's rate-app prompt under the name that the home calls it (DialogComposables.ShowConfirmDialog). */
fun ConsentDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) = DialogComposables.ShowConfirmDialog(onConfirm, onDismiss)
