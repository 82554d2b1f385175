// A zoomable content's options under the renamed name ui.ContentOptions.
package ui

class ContentOptions
