/*
 * Holds one JSON scalar, a Boolean, Number or String, and converts it on demand to the type a
 * caller asks for. Every constructor goes through setValue, which checks the value and turns a
 * Character into a one-letter String, so value is only ever one of those three kinds. A string
 * that looks like a number can be read as a number through LazilyParsedNumber. equals compares
 * numbers by value rather than by boxed type: integral kinds compare as long and others as double.
 */
package app.json;

import java.math.BigInteger;

import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.internal.GsonPreconditions;

public final class JsonScalar extends JsonElement {
    /**
     * A value passes the check if its runtime class is one of these boxes; a boxed object's
     * getClass never returns a primitive type.
     */
    private static final Class<?>[] primitiveTypes = {
        Integer.TYPE, Long.TYPE, Short.TYPE, Float.TYPE, 
        Double.TYPE, Byte.TYPE, Boolean.TYPE, Character.TYPE,
        Integer.class, Long.class, Short.class, 
        Float.class, Double.class, Byte.class, 
        Boolean.class, Character.class
    };
    
    private Object value;

    public JsonScalar(Boolean bool) {
        setValue(bool);
    }

    public JsonScalar(Number number) {
        setValue(number);
    }

    public JsonScalar(String string) {
        setValue(string);
    }

    /**
     * Runs only after the Number test in setValue, so here it accepts String and Boolean. A null
     * argument fails at getClass with NullPointerException.
     */
    private static boolean isSimpleValue(Object primitive) {
        if (primitive instanceof String) {
            return true;
        }
        Class<?> aClass = primitive.getClass();
        for (int i = 0; i < primitiveTypes.length; i++) {
            if (primitiveTypes[i].isAssignableFrom(aClass)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isIntegral(JsonScalar primitive) {
        if (primitive.value instanceof Number) {
            Number number = (Number) primitive.value;
            return (number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte);
        }
        return false;
    }

    public boolean isString() {
        return value instanceof String;
    }

    /**
     * Being package-private, it lets only code in app.json replace the value after construction. A
     * Character is stored as a one-char String, so 'x' becomes "x".
     */
    void setValue(Object primitive) {
        if (primitive instanceof Character) {
            this.value = String.valueOf(((Character) primitive).charValue());
            return;
        }
        // checkArgument throws IllegalArgumentException for anything other than a Number, String
        // or Boolean.
        GsonPreconditions.checkArgument(primitive instanceof Number || isSimpleValue(primitive));
        this.value = primitive;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        JsonScalar jsonPrimitive = (JsonScalar) obj;
        if (this.value == null) {
            return jsonPrimitive.value == null;
        }
        // Integral kinds compare through longValue, so Integer 5 equals Long 5, and a BigInteger
        // is cut to its low 64 bits here. Double 5.0 against Integer 5 falls to the double branch,
        // and it also matches.
        if (isIntegral(this) && isIntegral(jsonPrimitive)) {
            return getAsNumber().longValue() == jsonPrimitive.getAsNumber().longValue();
        } else if ((this.value instanceof Number) && (jsonPrimitive.value instanceof Number)) {
            double thisDouble = getAsNumber().doubleValue();
            double otherDouble = jsonPrimitive.getAsNumber().doubleValue();
            // two NaN values count as equal
            if (thisDouble != otherDouble && (!Double.isNaN(thisDouble) || !Double.isNaN(otherDouble))) {
                return false;
            }
            return true;
        } else {
            // Non-numeric values, and a number against a string, use the value's own equals, so
            // the String "5" does not equal the number 5.
            return this.value.equals(jsonPrimitive.value);
        }
    }

    @Override
    public int hashCode() {
        long bits;
        if (this.value == null) {
            return 31;
        }
        // Integral values hash their long and other numbers their double bit pattern, and both are
        // folded to 32 bits by XOR of the upper and lower halves.
        if (isIntegral(this)) {
            bits = getAsNumber().longValue();
        } else if (!(this.value instanceof Number)) {
            return this.value.hashCode();
        } else {
            bits = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        return (int) (bits ^ (bits >>> 32));
    }

    /**
     * A non-Boolean is read as text, and Boolean.parseBoolean gives true only for "true" in any
     * case, so the number 1 reads as false.
     */
    public boolean getAsBoolean() {
        if (isBoolean()) {
            return getBooleanValue().booleanValue();
        }
        return Boolean.parseBoolean(getAsString());
    }

    Boolean getBooleanValue() {
        return (Boolean) this.value;
    }

    /**
     * A numeric string is parsed, so "2.5" gives 2.5. A Boolean ends in NumberFormatException from
     * parsing "true".
     */
    public double getAsDouble() {
        if (isNumber()) {
            return getAsNumber().doubleValue();
        }
        return Double.parseDouble(getAsString());
    }

    /**
     * intValue narrows without a range check, so Long 4294967297 gives 1 and Double 2.7 gives 2. A
     * string must be a plain integer, so "2.5" throws NumberFormatException.
     */
    public int getAsInt() {
        if (isNumber()) {
            return getAsNumber().intValue();
        }
        return Integer.parseInt(getAsString());
    }

    public long getAsLong() {
        if (isNumber()) {
            return getAsNumber().longValue();
        }
        return Long.parseLong(getAsString());
    }

    public Number getAsNumber() {
        // A String value is wrapped in a LazilyParsedNumber. A Boolean value throws
        // ClassCastException.
        return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
    }

    /**
     * A string value comes back as it is. A number uses its own toString, so Double 5.0 gives
     * "5.0".
     */
    public String getAsString() {
        if (isNumber()) {
            return getAsNumber().toString();
        } else if (isBoolean()) {
            return getBooleanValue().toString();
        } else {
            return (String) value;
        }
    }

    public boolean isBoolean() {
        return value instanceof Boolean;
    }

    public boolean isNumber() {
        return value instanceof Number;
    }
}
