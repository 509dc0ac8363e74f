package com.elvabex.infra.bricks.components.base.binding.expressions.impl;

import com.elvabex.infra.bricks.components.base.binding.expressions.CompilationError;
import com.elvabex.infra.bricks.components.base.binding.expressions.ICompilationContext;
import com.elvabex.infra.bricks.components.base.binding.expressions.IEvaluable;
import com.elvabex.infra.bricks.components.base.binding.expressions.IExecutionContext;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Expression referencing an item of a <code>[]</code>.
 */
public class Braces implements IEvaluable {

	private IEvaluable object;

	private IEvaluable item;

	private Class returnClass;

	private Type returnType;

	/**
	 * Constructor with object and item, e.g. a.b[x].
	 * The object type must either be an array, a list, or a map whose keys accept the item type.
	 * If the object is a list, the item must be an int or Integer.
	 * If the object is an array, the item must be an int or Integer.
	 * 
	 * @param iContext the compilation context.
	 * @param iObject the object being indexed.
	 * @param iItem the index or key expression.
	 * @throws CompilationError when a configuration error is encountered.
	 */
	public Braces(ICompilationContext iContext, IEvaluable iObject, IEvaluable iItem) throws CompilationError {
		object = iObject;
		item = iItem;
		
		// Types
		Type returnType;
		// Type checks happen here on the declared types; evaluate() dispatches again on the
		// runtime object.
		Class objType, returnClass, itemType;
		Type objTypeGeneric = iObject.getGenericType();
		objType = iObject.getType();
		itemType = item.getType();

		// Array
		if (objType.isArray()) {
			// Only int or Integer indexes compile; Integer.TYPE accepts nothing but int itself.
			if (! Integer.class.isAssignableFrom(itemType) && ! Integer.TYPE.isAssignableFrom(itemType))
				throw new CompilationError("Brace argument must be either int or Integer.");
			// classs
			returnClass = objType.getComponentType();
			// The generic component type replaces the class when the declared type is like
			// List<String>[] or T[].
			returnType = returnClass;
			// generic
			if (objTypeGeneric instanceof GenericArrayType)
				returnType = ((GenericArrayType) objTypeGeneric).getGenericComponentType();

		// List
		} else if (List.class.isAssignableFrom(objType)) {
			if (! Integer.class.isAssignableFrom(itemType) && ! Integer.TYPE.isAssignableFrom(itemType))
				throw new CompilationError("Brace argument must be either int or Integer.");
			// classes
			returnType = Object.class;
			returnClass = Object.class;
			// A raw List yields Object; a type-variable or wildcard element keeps the generic
			// type, but its class stays Object.
			if (objTypeGeneric instanceof ParameterizedType) {
				returnType = ((ParameterizedType) objTypeGeneric).getActualTypeArguments()[0];
				if (returnType instanceof Class)
					returnClass = (Class) returnType;
				else if (returnType instanceof ParameterizedType)
					returnClass = (Class) ((ParameterizedType) returnType).getRawType();
			}

		// Map
		} else if (Map.class.isAssignableFrom(objType)) {
			// classes
			returnType = Object.class;
			returnClass = Object.class;
			if (objTypeGeneric instanceof ParameterizedType) {
				// Argument 1 is the value type; argument 0 below is the key type.
				returnType = ((ParameterizedType) objTypeGeneric).getActualTypeArguments()[1];
				// Types
				Class declaredItemClass = null;
				Type declaredItemType = ((ParameterizedType) objTypeGeneric).getActualTypeArguments()[0];
				if (declaredItemType instanceof Class)
					declaredItemClass = (Class) declaredItemType;
				else if (declaredItemType instanceof ParameterizedType)
					declaredItemClass = (Class) ((ParameterizedType) declaredItemType).getRawType();
				// The key check runs only when the key type is a class or parameterized type, so
				// Map<String, X> indexed by an Integer expression fails to compile; raw maps
				// accept any key.
				if (declaredItemClass != null && ! declaredItemClass.isAssignableFrom(itemType))
					throw new CompilationError("Brace argument must be of type " + declaredItemClass.getName() + ".");
				// gen
				if (returnType instanceof Class)
					returnClass = (Class) returnType;
				else if (returnType instanceof ParameterizedType)
					returnClass = (Class) ((ParameterizedType) returnType).getRawType();
			}

		// else
		} else
			throw new CompilationError("Object type does not support [] access: " + objType.getName());

		// The locals shadow these fields, which are set only once every check has passed.
		this.returnType = returnType;
		this.returnClass = returnClass;
	}

	/**
	 * Dispatches on the runtime class of the object; a map lookup of an absent key returns null.
	 */
	@Override
	public Object evaluate(IExecutionContext iContext) throws Exception {
		Object obj = object.evaluate(iContext);
		Object arg = item.evaluate(iContext);
		// Array
		if (obj.getClass().isArray()) {
			int index = 0;
			// A Long index is also accepted here and narrowed by intValue(); any other type fails.
			if (arg instanceof Integer)
				index = ((Integer)arg).intValue();
			else if (arg instanceof Long)
				index = ((Long)arg).intValue();
			else
				throw new Exception("Argument not an int: " + arg);
			// An out-of-range index throws rather than returning null.
			return Array.get(obj, index);
		}
		// List
		if (obj instanceof List) {
			int index = 0;
			if (arg instanceof Integer)
				index = ((Integer)arg).intValue();
			else if (arg instanceof Long)
				index = ((Long)arg).intValue();
			else
				throw new Exception("Argument not an int: " + arg);
			return ((List) obj).get(index);
		}
		// Map
		if (obj instanceof Map)
			return ((Map) obj).get(arg);
		// Fall
		throw new Exception("Object type does not support []: " + obj.getClass().getName());
	}
	
	@Override
	public Class getType() {
		return returnClass;
	}

	@Override
	public Type getGenericType() {
		return returnType;
	}

	/**
	 * Always a no-op; isGetSet() returns false so callers can tell.
	 */
	@Override
	public void set(IExecutionContext iContext, Object iValue) throws Exception {
		// Setting through braces is not supported.
	}

	@Override
	public boolean isGetSet() {
		return false;
	}

	@Override
	public String getExpression() {
		StringBuilder sb = new StringBuilder();
		sb.append(object.getExpression());
		sb.append("[");
		sb.append(item.getExpression());
		sb.append("]");
		return sb.toString();
	}

	@Override
	public String toString() {
		return "Expression: " + getExpression();
	}
}
