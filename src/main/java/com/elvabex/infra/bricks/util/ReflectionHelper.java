/*
 * Converts between reflective types and runtime values: it maps a Type to a Class and a primitive
 * to its wrapper, finds the element type of arrays and collections, and converts strings, dates
 * and collections to a requested target class. obj2Collection wraps arrays in the private
 * ArrayReadOnlyCollection, so callers can handle arrays and collections the same way.
 * collection2Obj turns such a collection back into an array or collection of the target class, and
 * hands back the original array when its primitive component type already matches. parse2Type
 * range-checks through BigInteger and throws NumberOutOfBoundsException carrying the allowed
 * bounds. The helper methods are static and keep no shared state.
 */
package com.elvabex.infra.bricks.util;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ReflectionHelper
{
	
	/**
	 * Thrown by parse2Type when a parsed integer lies outside the target type's range; min and max
	 * hold that type's inclusive bounds, for example -32768 and 32767 for short.
	 */
	public static class NumberOutOfBoundsException extends IllegalArgumentException
	{
		private long min;
		private long max;
		
		public NumberOutOfBoundsException(long iMin, long iMax)
		{
			min = iMin;
			max = iMax;
		}
		
		public long getMin()
		{
			return min;
		}
		
		public long getMax()
		{
			return max;
		}
	}
	
	/**
	 * Cast a type to a class
	 * 
	 * @param iType The source type
	 * @return The resulting class or null if can't convert iType to a Class
	 */
	public static Class type2Class(Type iType)
	{
		if (iType instanceof Class)
		{
			return (Class) iType;
		}
		if (iType instanceof ParameterizedType)
		{
			return (Class) ((ParameterizedType) iType).getRawType();
		}
		// Generic arrays recurse on their component, so List<String>[] maps to List[]; a
		// zero-length array is built only to obtain its class, and an unmappable component such as
		// a type variable gives null.
		if (iType instanceof GenericArrayType)
		{
			Type componentType = ((GenericArrayType) iType).getGenericComponentType();
			Class componentClass = type2Class(componentType);
			if (componentClass == null)
			{
				return null;
			}
			return Array.newInstance(componentClass, 0).getClass();
		}
		return null;
	}
	
	/**
	 * Non-primitive classes come back unchanged and the eight value primitives map to their
	 * wrappers; void.class is also primitive but matches no branch, so it yields null.
	 */
	public static Class getNonPrimitiveClass(Class iClass)
	{
		if (!iClass.isPrimitive())
		{
			return iClass;
		}
		if (iClass == int.class)
		{
			return Integer.class;
		}
		if (iClass == boolean.class)
		{
			return Boolean.class;
		}
		if (iClass == double.class)
		{
			return Double.class;
		}
		if (iClass == long.class)
		{
			return Long.class;
		}
		if (iClass == float.class)
		{
			return Float.class;
		}
		if (iClass == short.class)
		{
			return Short.class;
		}
		if (iClass == byte.class)
		{
			return Byte.class;
		}
		if (iClass == char.class)
		{
			return Character.class;
		}
		return null;
	}
	
	/**
	 * Tests whether a value of iClass2 fits iClass1 after boxing, so int into Integer is true. Any
	 * two integer-like classes are accepted whatever their width, so long and Integer, or
	 * BigInteger and short, count as assignable.
	 */
	public static boolean isAssignable(Class iClass1, Class iClass2)
	{
		if ((iClass1 == null) || (iClass2 == null))
		{
			return false;
		}
		if (isIntegerLike(iClass1) && isIntegerLike(iClass2))
		{
			return true;
		}
		iClass1 = getNonPrimitiveClass(iClass1);
		iClass2 = getNonPrimitiveClass(iClass2);
		return iClass1.isAssignableFrom(iClass2);
	}
	
	/**
	 * Walks up the first class's superclass chain until every later class is assignable from it.
	 * For {Integer, Number} the result is Integer; for {Integer, Long} the walk climbs to Number,
	 * then reaches Object and returns Object. A null superclass, as for an interface, also ends in
	 * Object; a null array gives null and an empty one gives Object.
	 */
	public static Class getBestCompatibleClass(Class[] iClasses)
	{
		if (iClasses == null)
		{
			return null;
		}
		if (iClasses.length == 0)
		{
			return Object.class;
		}
		Class c = iClasses[0];
		if (c == Object.class)
		{
			return Object.class;
		}
		for (int i = 1 ; i < iClasses.length ; i++)
		{
			while (!iClasses[i].isAssignableFrom(c))
			{
				c = c.getSuperclass();
				if ((c == null) || (c == Object.class))
				{
					return Object.class;
				}
			}
		}
		return c;
	}
	
	/**
	 * Resolves the element type first, then maps it to a Class, so List<String> gives
	 * String.class; a wildcard or type-variable element gives null.
	 */
	public static Class getVectorElementClass(Type iType)
	{
		Type t = getVectorElementType(iType);
		if (t == null)
		{
			return null;
		}
		return type2Class(t);
	}
	
	/**
	 * Raw collection classes give Object because they carry no type argument, while parameterized
	 * collections give their first type argument, so Set<Long> gives Long. Generic arrays return
	 * their generic component type as it stands.
	 */
	public static Type getVectorElementType(Type iType)
	{
		if (iType instanceof Class)
		{
			Class c = (Class) iType;
			if (c.isArray())
			{
				return c.getComponentType();
			}
			if (Collection.class.isAssignableFrom(c))
			{
				return Object.class;
			}
			return null;
		}
		if (iType instanceof ParameterizedType)
		{
			ParameterizedType t = (ParameterizedType) iType;
			Class c = (Class) t.getRawType();
			if (c.isArray())
			{
				return c.getComponentType();
			}
			if (Collection.class.isAssignableFrom(c))
			{
                return t.getActualTypeArguments()[0];
			}
			return null;
		}
		if (iType instanceof GenericArrayType)
		{
			Type componentType = ((GenericArrayType) iType).getGenericComponentType();
			return componentType;
		}
		return null;
	}

	/**
	 * True for arrays and collections whose element type maps to a Class.
	 */
	public static boolean isVector(Type iType)
	{
		return getVectorElementClass(iType) != null;
	}
	
	/**
	 * Arrays, primitive ones included, are wrapped without copying and collections are returned as
	 * they are; any other object gives null.
	 */
	public static Collection<?> obj2Collection(Object iObject)
	{
		if (iObject == null)
		{
			return null;
		}
		if (iObject.getClass().isArray())
		{
			return new ArrayReadOnlyCollection(iObject);
		}
		if (iObject instanceof Collection)
		{
			return (Collection<?>) iObject;
		}
		return null;
	}
	
	public static Object collection2Obj(Collection iColl, Class iTarget)
	{
		if (iColl == null)
		{
			return null;
		}
		if (iTarget.isArray())
		{
			// Primitive component types cannot go through toArray, so elements are placed through
			// Array.set, which unboxes each one.
			if (iTarget.getComponentType().isPrimitive())
			{
				// A wrapper around an array of exactly this component type returns that same
				// array, so an int[] taken through obj2Collection comes back as the identical
				// int[].
				if (iColl instanceof ArrayReadOnlyCollection)
				{
					ArrayReadOnlyCollection ac = (ArrayReadOnlyCollection) iColl;
					if (ac.array.getClass().getComponentType() == iTarget.getComponentType())
					{
						return ac.array;
					}
				}
				// Copies in iteration order; an Integer going into an int[] is unboxed by
				// Array.set.
				Object ret = Array.newInstance(iTarget.getComponentType(), iColl.size());
				int i = 0;
				for (Object o : iColl)
				{
					Array.set(ret, i++, o);
				}
				return ret;
			}
			// The zero-length prototype makes toArray produce an array of the target component
			// type, for example String[] instead of Object[].
			Object[] prototype = (Object[]) Array.newInstance(iTarget.getComponentType(), 0);
			return iColl.toArray(prototype);
		}
		if (Collection.class.isAssignableFrom(iTarget))
		{
			// A collection that is already an instance of the target is returned without copying.
			if (iTarget.isAssignableFrom(iColl.getClass()))
			{
				return iColl;
			}
			// Interfaces and abstract classes cannot be instantiated; only Collection and List
			// have a substitute, ArrayList.
			if (iTarget.isInterface() || (iTarget.getModifiers() & Modifier.ABSTRACT) != 0)
			{
				if ((iTarget == Collection.class) || (iTarget == List.class))
				{
					iTarget = ArrayList.class;
				}
				else
				{
					System.out.println("error: could not find instantiable class for " + iTarget);
				}
			}
			try
			{
				// Needs a public no-argument constructor; the new collection receives every
				// element of iColl.
				Collection ret = (Collection) iTarget.newInstance();
				ret.addAll(iColl);
				return ret;
			}
			catch (InstantiationException e)
			{
				e.printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
		}
		// Reached when the target is neither an array nor a collection, or when instantiation
		// failed.
		return null;
	}
	
	public static boolean isString(Class iClass)
	{
		return iClass == String.class;
	}
	
	/**
	 * Covers int, short, long, their wrappers and BigInteger; byte and char are not in the set.
	 */
	public static boolean isIntegerLike(Class iClass)
	{
		return (iClass == int.class) ||
			(iClass == Integer.class) ||
			(iClass == short.class) ||
			(iClass == Short.class) ||
			(iClass == long.class) ||
			(iClass == Long.class) ||
			(iClass == BigInteger.class);
	}
	
	public static boolean isBoolean(Class iClass)
	{
		return (iClass == boolean.class) ||
			(iClass == Boolean.class);
	}
	
	/**
	 * Matches only Date and Calendar exactly; subclasses such as GregorianCalendar return false.
	 */
	public static boolean isDate(Class iClass)
	{
		return (iClass == Date.class) ||
			(iClass == Calendar.class);
	}
	
	/**
	 * Integer targets parse through BigInteger, so a non-numeric string throws
	 * NumberFormatException, and "40000" for short exceeds 32767 and throws
	 * NumberOutOfBoundsException(-32768, 32767). Booleans are true only for "true" in any letter
	 * case. Every other target, String included, receives the input unchanged, and null input
	 * gives null.
	 */
	public static Object parse2Type(String iValue, Class target)
	{
		if (iValue == null)
		{
			return null;
		}
		if ((target == int.class) ||
			(target == Integer.class))
		{
			BigInteger bi = new BigInteger(iValue);
			if ((bi.compareTo(BigInteger.valueOf(Integer.MIN_VALUE)) >= 0) &&
				(bi.compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) <= 0))
			{
				return bi.intValue();
			}
			throw new NumberOutOfBoundsException(Integer.MIN_VALUE, Integer.MAX_VALUE);
		}
		if (target == BigInteger.class)
		{
			return new BigInteger(iValue);
		}
		if ((target == short.class) ||
			(target == Short.class))
		{
			BigInteger bi = new BigInteger(iValue);
			if ((bi.compareTo(BigInteger.valueOf(Short.MIN_VALUE)) >= 0) &&
				(bi.compareTo(BigInteger.valueOf(Short.MAX_VALUE)) <= 0))
			{
				return bi.shortValue();
			}
			throw new NumberOutOfBoundsException(Short.MIN_VALUE, Short.MAX_VALUE);
		}
		if ((target == long.class) ||
				(target == Long.class))
		{
			BigInteger bi = new BigInteger(iValue);
			if ((bi.compareTo(BigInteger.valueOf(Long.MIN_VALUE)) >= 0) &&
				(bi.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) <= 0))
			{
				return bi.longValue();
			}
			throw new NumberOutOfBoundsException(Long.MIN_VALUE, Long.MAX_VALUE);
		}
		if ((target == boolean.class) ||
				(target == Boolean.class))
		{
			return "true".equalsIgnoreCase(iValue);
		}
		if (target == String.class)
		{
			return iValue;
		}
		return iValue;
	}
	
	public static Date obj2Date(Object iValue)
	{
		if (iValue == null)
		{
			return null;
		}
		if (iValue instanceof Date)
		{
			return (Date) iValue;
		}
		// A Calendar yields its current instant through getTime; any other type gives null.
		if (iValue instanceof Calendar)
		{
			return ((Calendar) iValue).getTime();
		}
		return null;
	}
	
	public static Object date2Obj(Date iDate, Class iTarget)
	{
		if (iDate == null)
		{
			return null;
		}
		if (iTarget == Date.class)
		{
			return iDate;
		}
		// Builds a new Calendar with the default time zone and locale, set to the given instant.
		if (iTarget == Calendar.class)
		{
			Calendar cal = Calendar.getInstance();
			cal.setTime(iDate);
			return cal;
		}
		return null;
	}
	
    /**
     * Presents any array, primitive or not, as a fixed-size read-only Collection. Each mutator
     * throws UnsupportedOperationException, and reads go through java.lang.reflect.Array, which
     * boxes primitives.
     */
    private static class ArrayReadOnlyCollection implements Collection<Object>
    {
    	/**
    	 * collection2Obj reads this field directly to hand the original array back.
    	 */
    	private Object array;
    	private int len;
    	
    	private ArrayReadOnlyCollection(Object array)
    	{
    		this.array = array;
    		this.len = Array.getLength(array);
    	}

		public boolean add(Object o)
		{
			throw new UnsupportedOperationException("This collection may be used for read-only access.");
		}

		public boolean addAll(Collection<? extends Object> c)
		{
			throw new UnsupportedOperationException("This collection may be used for read-only access.");
		}

		public void clear()
		{
			throw new UnsupportedOperationException("This collection may be used for read-only access.");
		}

		/**
		 * Scans linearly through the iterator: null is matched by identity and other values by
		 * equals, so contains(Integer.valueOf(2)) finds the boxed 2 in an int[] wrapper.
		 */
		public boolean contains(Object obj)
		{
			if (obj == null)
			{
				for (Object o : this)
				{
					if (o == null)
					{
						return true;
					}
				}
			}
			else
			{
				for (Object o : this)
				{
					if (obj.equals(o))
					{
						return true;
					}
				}
			}
			return false;
		}

		public boolean containsAll(Collection<?> c)
		{
			for (Object o : c)
			{
				if (!contains(o))
				{
					return false;
				}
			}
			return true;
		}

		/**
		 * Arrays use identity equality, so two wrappers are equal only when they wrap the same
		 * array instance.
		 */
		@Override
		public boolean equals(Object obj)
		{
			if (!(obj instanceof ArrayReadOnlyCollection))
			{
				return false;
			}
			ArrayReadOnlyCollection c = (ArrayReadOnlyCollection) obj;
			return array.equals(c.array);
		}

		@Override
		public int hashCode()
		{
			return array.hashCode();
		}

		public boolean isEmpty()
		{
			return len == 0;
		}

		public Iterator<Object> iterator()
		{
			return new ArrayIterator();
		}

		public boolean remove(Object o)
		{
			throw new UnsupportedOperationException("This collection may be used for read-only access.");
		}

		public boolean removeAll(Collection<?> c)
		{
			throw new UnsupportedOperationException("This collection may be used for read-only access.");
		}

		public boolean retainAll(Collection<?> c)
		{
			throw new UnsupportedOperationException("This collection may be used for read-only access.");
		}

		public int size()
		{
			return len;
		}

		/**
		 * Object arrays are returned directly without copying; primitive arrays are copied into a
		 * new wrapper-typed array, so int[] {1, 2} becomes Integer[] {1, 2}.
		 */
		public Object[] toArray()
		{
			if (!array.getClass().getComponentType().isPrimitive())
			{
				return (Object[]) array;
			}
			else
			{
				Object ret = Array.newInstance(getNonPrimitiveClass(array.getClass().getComponentType()), len);
				for (int i = 0 ; i < len ; i++)
				{
					Array.set(ret, i, Array.get(array, i));
				}
				return (Object[]) ret;
			}
		}

		@SuppressWarnings("unchecked")
		public <T> T[] toArray(T[] a)
		{
			// When a is too short but its class accepts the wrapped array's class, the wrapped
			// array itself is returned; otherwise a new array of a's component type with len slots
			// is allocated.
			if (a.length < len)
			{
				if (a.getClass().isAssignableFrom(array.getClass()))
				{
					return (T[]) array;
				}
				a = (T[]) Array.newInstance(a.getClass().getComponentType(), len);
			}
			for (int i = 0 ; i < len ; i++)
			{
				a[i] = (T) Array.get(array, i);
			}
			return a;
		}
		
		/**
		 * Reads the enclosing wrapper's array from index 0 up to len; calling next past the end
		 * throws ArrayIndexOutOfBoundsException from Array.get.
		 */
		private class ArrayIterator implements Iterator<Object>
		{
			private int index = 0;
			
			public boolean hasNext()
			{
				return index < len;
			}

			public Object next()
			{
				return Array.get(array, index++);
			}

			public void remove()
			{
				throw new UnsupportedOperationException("This iterator may be used for read-only access.");
			}
		}
    }
    
	/**
	 * Boxes an int[] into an Integer[] through reflective get and set, prints the array's default
	 * toString, then prints whether Integer[] is assignable from Object[].
	 */
	public static void main(String[] args)
	{
		int[] array = new int[] { 0, 1, 2 };
		Object copy = Array.newInstance(Integer.class, array.length);
		for (int i = 0 ; i < array.length ; i++)
		{
			Array.set(copy, i, Array.get(array, i));
		}
		System.out.println("array: " + copy);
		System.out.println("instance: " + (Integer[].class.isAssignableFrom(Object[].class)));
	}
}
