package com.elvabex.infra.bricks.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class BricksMessages
{
  private static String _bundle = "com.elvabex.infra.bricks.BaseMessages";
  public static String getBundleBaseName()
  {
    return _bundle;
  }

  public static ResourceBundle getBundle(Locale iLocale)
  {
    return ResourceBundle.getBundle(_bundle, iLocale);
  }

  /**
   * Recupere un message a partir de sa cle, dans la locale donnee
   * @param iLocale la locale
   * @param iKey la cle
   * @return le message
   */
  public static String getMessage(Locale iLocale, String iKey)
  {
    ResourceBundle bundle = ResourceBundle.getBundle(_bundle, iLocale);
    // getString throws MissingResourceException when the key is absent.
    return bundle.getString(iKey);
  }
    
  /**
   * Recupere un message a partir de sa cle, dans la locale donnee.
   * @param iLocale la locale
   * @param iKey la cle
   * @param iArgs les parametres du message
   * @return le message
   */
  public static String getMessage(Locale iLocale, String iKey, Object[] iArgs)
  {
    ResourceBundle bundle = ResourceBundle.getBundle(_bundle, iLocale);
    String msg = bundle.getString(iKey);

    // Without arguments the message is returned raw: "{0}" stays literal and apostrophes are not
    // doubled.
    if (iArgs == null || iArgs.length == 0)
      return msg;

    // Apostrophes are doubled so they print literally instead of starting a MessageFormat quote:
    // "l'{0}" becomes "l''{0}", giving "l'x". Quoting written in a message therefore cannot work.
    return MessageFormat.format(escapeForMessageFormat(msg), iArgs);
  }


  private static String escapeForMessageFormat(String pattern)
  {
  // Checking if characters exist that we need to escape  
    if (pattern != null && pattern.indexOf('\'') >= 0)
    {
      int n = pattern.length();
      StringBuffer sb = new StringBuffer(n);
  
  // Escaping the single quote characters (Apostrophes) in the input Message-Pattern
      for (int i = 0; i < n; i++)
      {
      	char ch = pattern.charAt(i);
      	if (ch == '\'')
      		sb.append('\'');
      	sb.append(ch);
      }
      return sb.toString();
    }
    return pattern;
  }
}
