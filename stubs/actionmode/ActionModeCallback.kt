package actionmode

/**
 * Stands in for appcompat's action-mode callback (the support-to-platform callback wrapper).
 */
interface ActionModeCallback
