package dialogs

/** The dialog that the home screen asks the user's consent with (DialogComposables.ShowConfirmDialog). */
fun ConsentDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) = DialogComposables.ShowConfirmDialog(onConfirm, onDismiss)
