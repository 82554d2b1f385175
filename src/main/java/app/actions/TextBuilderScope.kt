// The text transforms' builder scope under the name app.actions.TextBuilderScope: the text that
// each transform reads and replaces.
package app.actions

class TextBuilderScope(@JvmField var text: CharSequence?)
