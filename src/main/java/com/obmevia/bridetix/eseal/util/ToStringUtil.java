package com.obmevia.bridetix.eseal.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The toString render util.
 */
public class ToStringUtil {
	/** The format mode for date fields. */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	
	
	
	/**
	 * Get the api-user-oriented string value of the input object.
	 * 
	 * @param clazz the class whose getters are rendered, up to Object.class.
	 * @param object the object which wants to get the printout value.
	 * 
	 * @return a string version of it.
	 */
	public static String toString(Class<?> clazz, Object object) {
		// clazz must be the object's class or one of its superclasses; otherwise every getter call
		// fails and is left out.
		if (clazz == null) {
			throw new IllegalArgumentException("The clazz cannot be null here!");
		}
		
		
		StringBuffer tobe = new StringBuffer();
		tobe.append(clazz.getName());
		tobe.append("( ");
		
		if (object == null) {
			return tobe.append("NULL").toString();
		}


		// recurrence to the object's parent class (till Object.class) to toString.
		Class<?> tClass = clazz;
		// The walk stops before Object, so getClass is never listed. Each level adds only its own
		// declared methods, in the order getDeclaredMethods gives, which is not fixed.
		while (tClass != Object.class) {
			// here to analysis the target class.
			appendFields(tobe, object, tClass.getDeclaredMethods());
			
		
			tClass = tClass.getSuperclass();
		}


		tobe.append("hashCode: ");
		tobe.append("0x");
		
		// The hash code prints as upper-case hex, e.g. 255 prints as 0xFF.
		tobe.append(Integer.toHexString(object.hashCode()).toUpperCase());
		
		tobe.append(" ) ");


		return tobe.toString();

	}
	
	
	
	
	/**
	 * Appends the values of the getter methods (get* / is*) of the object.
	 * 
	 * @param tobe the buffer to append to
	 * @param object the object to invoke the getters on
	 * @param methods the methods to look through
	 */
	private static void appendFields(StringBuffer tobe, Object object, Method[] methods) {
		if (methods == null) {
			return;
		}

		// here to handle the @methods
		for (int j = 0, length = methods.length; j < length; j++) {
			String methodName = methods[j].getName();


			// Filter the getter methods of this class.
			boolean cont = false;
			String fieldName = null;
			
			
			// Any name starting with get or is counts, whatever its parameters. The rest of the
			// name is used as the field name as is, e.g. isOpen gives Open.
			if (methodName.startsWith("get")) {
				cont = true;
				fieldName = methodName.substring(3);

			} else if (methodName.startsWith("is")) {
				cont = true;
				fieldName = methodName.substring(2);

			} 
			
			

			// Here to handle the getter methods of current class.
			if (cont) {
				Object value = "THIS FIELD CANNOT BE INVOKED!";
				boolean appendable = true;


				// A getter that needs arguments, is not accessible or throws is left out of the
				// output entirely.
				try {
					value = methods[j].invoke(object, (Object[])null);

				} catch (IllegalArgumentException e) {
					value = "WRONG OBJCT TO INVOKE!";
					appendable = false;

				} catch (IllegalAccessException e) {
					value = "THIS FIELD IS NOT ACCESSABLE!";
					appendable = false;
					
				} catch (InvocationTargetException e) {
					appendable = false;
				}

				
				if (appendable) {
					tobe.append(fieldName);
					tobe.append(": ");
					
					
					if (value == null) {
						tobe.append("N/A");
						
					} else {
						// Dates use the millisecond pattern above; every other non-null value uses
						// its own toString.
						if (value instanceof Date) {
							synchronized (DATE_FORMAT) {
								tobe.append(DATE_FORMAT.format((Date) value));
							}
							
						} else {
							tobe.append(value.toString());
							
						}
						
					}
					
					
					tobe.append(" | ");
				}


			} 
		} // end traverseing in current class

		
	}
	
	

	@SuppressWarnings("unused")
	@Deprecated
	private static void appendFields(StringBuffer tobe, Object object, Field[] fields) {
		// here to handle the @fields
		for (Field field : fields) {
			try {
				field.get(object);

			} catch (IllegalArgumentException e) {
				e.printStackTrace();

			} catch (IllegalAccessException e) {
				e.printStackTrace();

			}
		}
	}



}
