package com.elvabex.infra.bricks.error;

import javax.servlet.http.HttpServletRequest;

/**
 * When throwed from a controller processing, the bricks displays the specified error message.
 */
public abstract class IError extends Exception
   {
   /**
    * Values returned by getType. A new error is TECHNICAL_ERROR until setType changes it.
    */
   public static final short FUNCTIONAL_ERROR = 0;
   public static final short TECHNICAL_ERROR = 1;
   private short type = TECHNICAL_ERROR;

   /**
    * Constructs a new error with the specified detail message.
    *
    * @param message the detail message. The detail message is saved for later retrieval by the Throwable.getMessage()
    *                method.
    */
   public IError(String message)
      {
      super(message);
      }

   /**
    * Constructs a new error with the specified detail message and cause.
    * <p/>
    *
    * @param message the detail message (which is saved for later retrieval by the Throwable.getMessage() method).
    * @param cause   the cause (which is saved for later retrieval by the Throwable.getCause() method).
    *                (A null value is permitted, and indicates that the cause is nonexistent or unknown.)
    */
   public IError(String message, Throwable cause)
      {
      super(message, cause);
      }


   /**
    * Get the error title.
    *
    * @param iRequest - the current request.
    * @return the error title.
    */
   public abstract String getTitle(HttpServletRequest iRequest);

   /**
    * Get the error message.
    *
    * @param iRequest the current request.
    * @return the error message.
    */
   public abstract String getMessage(HttpServletRequest iRequest);

   /**
    * Get the web address on which the user will be redirected when he will close the error message box.
    *
    * @return - the target url.
    */
   public abstract String getNextUrl();

   /**
    * Get the error type (technical or functional).
    *
    * @return - the error type.
    */
   public short getType()
      {
      return type;
      }

   /**
    * Set the error type.
    *
    * @param type - the error type.
    */
   public void setType(short type)
      {
      // There is no range check. Any short is stored, not only FUNCTIONAL_ERROR or
      // TECHNICAL_ERROR.
      this.type = type;
      }
   }
