/*
 * Checks BooleanCheck against a StateOwner whose layout state starts null. With no owner, or with
 * no layout yet, the check is false. With a layout made for "abc" it is true, and once the owner's
 * text becomes "abcd" it is false again.
 */
package app.actions

import composition.SimpleObservableState
import org.junit.Assert.assertEquals
import org.junit.Test
import textcore.LayoutInput
import textcore.LayoutOutcome

class BooleanCheckTest {

    @Test
    fun theLayoutIsCurrentOnlyWhileItWasMadeForTheFieldsText() {
        val layout = SimpleObservableState(null)
        val owner = StateOwner("abc", layout)
        assertEquals(false, BooleanCheck(null, 0).invoke())
        assertEquals(false, BooleanCheck(owner, 1).invoke())

        layout.setValue(LayoutOutcome(LayoutInput("abc")))
        assertEquals(true, BooleanCheck(owner, 0).invoke())
        owner.text = "abcd"
        assertEquals(false, BooleanCheck(owner, 1).invoke())
    }
}
