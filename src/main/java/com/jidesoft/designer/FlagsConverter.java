/*
 * Converts an int bit mask to and from text by treating it as an array of single-bit Integer
 * values handled by the ArrayConverter base. Formatting counts the set bits, splits the mask into
 * one Integer per bit, and joins them with arrayToString. Parsing splits the text with
 * arrayFromString and ORs the Integer elements back into one mask. getContext lazily builds and
 * caches one ConverterContext from contextKey.
 */
package com.jidesoft.designer;

import com.jidesoft.converter.ArrayConverter;
import com.jidesoft.converter.ConverterContext;

class FlagsConverter extends ArrayConverter {
    /**
     * The name used to create the cached context in getContext().
     */
    private String contextKey;

    /**
     * Transient value used as a cache to avoid object creation. Only used by getContext().
     */
    private transient ConverterContext cachedContext;

    private static final String converterName;
    private ConverterContext defaultContext;
    
    static {
        // Each character is XORed with a key that cycles through five values by index, and the
        // interned result is passed as the first superclass constructor argument.
        char[] chars = "".toCharArray();
        for(int i = 0, len = chars.length; i < len; i++) {
            int key;
            switch(i % 5) {
                case 0:
                    key = 80;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 47;
                    break;
                case 3:
                    key = 88;
                    break;
                default:
                    key = 106;
                    break;
            }
            chars[i] ^= key;
        }

        converterName = new String(chars).intern();
    }
    
    public FlagsConverter(String contextKey,ConverterContext defaultContext) {
        super(converterName,-1,int.class);
        this.contextKey = contextKey;
        this.defaultContext = defaultContext;
    }

    /**
     * The context is built from contextKey on the first call and the same instance is returned
     * afterwards; because the field is transient, it starts null again after deserialization and
     * is rebuilt here.
     */
    public ConverterContext getContext() {
        if(cachedContext == null)
            cachedContext = new ConverterContext(contextKey);
        return cachedContext;
    }
    
    @Override
    public String toString(Object object, ConverterContext context) {
        // Anything that is not an Integer, including null, formats as an empty string.
        if(!(object instanceof Integer))
            return "";
        
        int intVal = (Integer) object;
        // For example, 13 (binary 1101) gives a count of 3 and the list [1, 4, 8], while 0 gives
        // an empty array; negative values include bit 31 because the loop checks all 32 bits.
        int count = 0;
        int flag = 1;
        // count the set bits of the value
        for(int i = 0; i < 32; i++) {
            if((intVal & flag) != 0)
                count++;

            flag <<= 1;
        }
        // The context argument is not used; the text is built with defaultContext, which
        // fromString also uses.
        return arrayToString(toStringList(intVal, count), defaultContext);
    }

    /**
     * Splits the value into its single set bits, lowest first.
     */
    private Object[] toStringList(int intVal, int count) {
        // count must equal the number of set bits in intVal; a smaller count overruns the array
        // and a larger one leaves trailing nulls.
        Object[] values = new Object[count];
        int copyIdx = 0;
        int flag = 1;
        
        for(int i = 0; i < 32; i++){
            if((intVal & flag) != 0)
                values[copyIdx++] = flag;

            flag <<= 1;
        }
        return values;
    }

    @Override
    public boolean supportToString(Object object, ConverterContext context) {
        return true;
    }

    @Override
    public Object fromString(String str, ConverterContext context) {
        if(str == null)
            return null;
        // Null or blank text yields null rather than a mask of 0.
        if(str.trim().length() == 0)
            return null;
        Object[] objects = arrayFromString(str, defaultContext);
        int flag = 0;
        
        // OR-ing makes order and duplicates irrelevant: parsed elements 8, 1, 4, 4 give 13.
        // Elements that are not Integers are skipped.
        for(Object value : objects){
            if(value instanceof Integer){
                flag |= (Integer) value;
            }
        }
        
        return flag;
    }

    @Override
    public boolean supportFromString(String str, ConverterContext context) {
        return true;
    }
}
