package callbacks

/**
 * Stands in for a renamed SDK type whose instance the merged SdkServiceFactory's second
 * constructor takes (it makes key 16).
 */
interface CallbackOwner
