// Compose UI's PointerInputScope under the renamed name app.input.InputTarget.
package app.input

interface InputTarget
