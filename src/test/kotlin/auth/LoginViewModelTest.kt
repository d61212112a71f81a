/*
 * Checks isValidPhone: input is trimmed and must be exactly 11 digits, starting with 1 followed by
 * a digit from 3 to 9.
 */
package auth

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginViewModelTest {
    @Test
    fun phoneIsTrimmedAndNeeds1Then3To9And11Digits() {
        assertTrue(LoginViewModel.isValidPhone(" 13812345678 "))
        assertTrue(LoginViewModel.isValidPhone("19912345678"))
        // A second digit of 2 is rejected.
        assertFalse(LoginViewModel.isValidPhone("12812345678"))
        assertFalse(LoginViewModel.isValidPhone("1381234567"))
        assertFalse(LoginViewModel.isValidPhone("138123456789"))
        assertFalse(LoginViewModel.isValidPhone("1381234567a"))
    }
}
