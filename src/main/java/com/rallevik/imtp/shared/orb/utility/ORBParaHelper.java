/*
 * Creates a parameter class by reflection and fills its null public String fields with empty
 * strings, so encoding it never sends the null count -1 for a field the caller left unset.
 */
package com.rallevik.imtp.shared.orb.utility;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Creates an ORB parameter structure with its String fields empty instead of null.
 */
public class ORBParaHelper
{
    public static Object createORBPara(Class type)
    {
        try
        {
            Object para = type.getDeclaredConstructor().newInstance();
            // getFields lists only public fields, inherited ones included; private and protected
            // Strings stay null, and static or final ones are skipped.
            Field[] fields = type.getFields();
            for (int i = 0; i < fields.length; i++)
            {
                if (fields[i].getType() == String.class
                        && !Modifier.isStatic(fields[i].getModifiers())
                        && !Modifier.isFinal(fields[i].getModifiers())
                        && fields[i].get(para) == null)
                {
                    fields[i].set(para, "");
                }
            }
            return para;
        }
        catch (ReflectiveOperationException ex)
        {
            throw new IllegalArgumentException("cannot create " + type.getName() + ": " + ex);
        }
    }
}
