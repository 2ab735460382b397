/*
 * Turns a string into a Double, or returns a fixed default picked by an integer code when the
 * string is null, empty or not a number.
 */
package velsaRio

object OnReturn {

    fun doubleValue(msg: String?, value: Int?): Double {
        return try {
            if (msg == null || msg == "") {
                doUpdateValue(value)
            } else {
                msg?.toDouble()!!
            }
        } catch (np: java.lang.NullPointerException) {
            doUpdateValue(value)
        } catch (ne: java.lang.NumberFormatException) {
            doUpdateValue(value)
        } catch (ne: Exception) {
            doUpdateValue(value)
        }
    }

    // Default value used when msg is missing or not a number
    private fun doUpdateValue(value: Int?): Double {
        return if (value == 2) {
            80.2279
        } else if (value == 1) {
            12.901
        } else {
            0.0
        }

    }

}
