/*
 * Collects validation errors per item id in a lazily created map of lists. Global errors are filed
 * under a fixed id, so they share the same storage and lookups as item errors. Errors can be added
 * one at a time or merged from another collection, and queries return null rather than an empty
 * list when nothing is stored.
 */
package com.elvabex.infra.bricks.validation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Each item stores its own errors,
 * and this class is a centralized object to retrieve all these errors.
 */
public class ValidationErrors
 extends Exception
{ private static final long serialVersionUID = 1L;

  private static String GLOBAL_ID = "_";
  
  private HashMap<String, ArrayList<ValidationError>> name2Messages=null;
  
  public void addErrors(final ValidationErrors iErrors) {
    if (name2Messages==null)
      name2Messages = new HashMap<String, ArrayList<ValidationError>>();
    if (iErrors.name2Messages==null)
      return;
    Iterator<String> ids = iErrors.name2Messages.keySet().iterator();
    while(ids.hasNext()) {
      final String id = ids.next();
      final ArrayList<ValidationError> messagesToAdd = iErrors.name2Messages.get(id);
      // An id that already has errors has its list extended in place, while a new id gets a copied
      // list, so later changes to the other collection's list do not reach this one.
      final List<ValidationError> existingMessages = getItemErrors(id);
      if (existingMessages==null)
        name2Messages.put(id, new ArrayList<ValidationError>(messagesToAdd));
      else
        existingMessages.addAll(messagesToAdd);
    }
  }

  public void addGlobalError(final ValidationError iError) {
    addItemError(GLOBAL_ID, iError);
  }
  
  public void addItemError(final String id, final ValidationError iError) {
    if (name2Messages==null)
        name2Messages = new HashMap<String, ArrayList<ValidationError>>();
    ArrayList<ValidationError> messages = name2Messages.get(id);
    if (messages==null) {
      messages = new ArrayList<ValidationError>(1);
      name2Messages.put(id, messages);
    }
    messages.add(iError);
  }
  
  public List<ValidationError> getGlobalErrors() {
    return getItemErrors(GLOBAL_ID);
  }

  /**
   * Returns null, not an empty list, when the map was never created or the id has no entry, so
   * callers must check before iterating.
   */
  public List<ValidationError> getItemErrors(final String id) {
    if (name2Messages==null)
      return null;
    return name2Messages.get(id);
  }

  public boolean hasErrors() {
    if (name2Messages==null)
      return false;
    return name2Messages.size()>0;
  }
  
  public boolean hasGlobalErrors() {
    return hasItemErrors(GLOBAL_ID);
  } 

  public boolean hasItemErrors(final String iID) {
    List<ValidationError> errors = getItemErrors(iID);
    // Unlike getItemErrors, this folds the null case into false.
    return (errors!=null && errors.size()>0);
  }
}
