/*
 * Generates a static HTML mockup of a site from its XML model by serving URLs through fake servlet
 * objects and saving each response to a file. main parses the flags, loads the model with
 * XmlInstantiator and a FileValidSupport holding a MessageBundleLoader, and prints any load
 * messages. It stops there unless an output directory is given. Otherwise it clears earlier
 * generated pages, writes summary.html, installs a UrlWatcher and, while it reports more URLs,
 * hands each one to the model root as an IRequestProcessor. toStaticFile turns each URL into its
 * output file name, and one session and one attribute holder are shared by all the fake requests.
 */
package com.elvabex.infra.bricks.impl.file;

import com.elvabex.infra.bricks.components.interfaces.IRequestProcessor;
import com.elvabex.infra.bricks.components.interfaces.IValidationSupport;
import com.elvabex.infra.bricks.impl.UrlWatcher;
import com.elvabex.infra.bricks.impl.file.fake_j2ee.AttributeHolder;
import com.elvabex.infra.bricks.impl.file.fake_j2ee.FakeRequest;
import com.elvabex.infra.bricks.impl.file.fake_j2ee.FakeResponse;
import com.elvabex.infra.bricks.impl.file.fake_j2ee.FakeSession;
import com.elvabex.infra.xmlmapping.XmlInstantiator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;

/**
* Mockup generator: build mockup for all pages of a website.
*/
public class MockupGenerator
//====================================================================================
  {
  /**
   * Used only as the file-name prefix that marks pages from an earlier run for deletion, since
   * generated names start with the URL text.
   */
  private static String BRICKS_PROCESSOR = "bricks.do";

  /**
  * Main method. The command line accepts the parameters:
  * -xml <xml-file>
  * -outputdir <directory>
  * -userctx <properties-file>       { keys: Locale }
  * -imgsdir <directory>
  * -msgsdir <directory>
  * -msgsbundle <bundle-name>
  * The parameter order does not matter.
  */
  public static void main(String[] args)
  //-----------------------------------
    {
    // Each value stays null when its flag is absent; only xmlFile is required, and a null
    // outputDir means the model is loaded and checked but no pages are written.
    String xmlFile                = null;
    String outputDir              = null;
    String userCtxFile            = null;
    String msgsRootDir            = null;
    String msgBundle              = null;
    String imgsRootDir            = null;
    // The loop advances i itself: a recognised flag consumes itself and the next argument as its
    // value, while an unknown argument consumes one entry and is reported. For example, "-xml
    // site.xml -foo -outputdir out" gives xmlFile=site.xml, reports "-foo", then sets
    // outputDir=out. A repeated flag overwrites the earlier value.
    for (int i = 0; i < args.length;)
      {
      if (args[i].equals("-xml"))
        {
        xmlFile = args[++i];
        ++i;
        }
      else
      if (args[i].equals("-outputdir"))
        {
        outputDir = args[++i];
        ++i;
        }
      else
      if (args[i].equals("-userctx"))
        {
        userCtxFile = args[++i];
        ++i;
        }
      else
      if (args[i].equals("-imgsdir"))
        {
        imgsRootDir = args[++i];
        ++i;
        }
      else
      if (args[i].equals("-msgsdir"))
        {
        msgsRootDir = args[++i];
        ++i;
        }
      else
      if (args[i].equals("-msgsbundle"))
        {
        msgBundle = args[++i];
        ++i;
        }
      else
        System.out.println("Unknown argument '"+args[i++]+"'.");
      }

    // Without a model there is nothing to load, so main returns without touching any directory.
    if (xmlFile == null)
      {
      System.out.println("specify the nav model file.");
      return;
      }

    // Any Exception from loading or generation is printed here and main then returns normally;
    // per-page failures are handled separately inside the loop.
    try
      {
      System.out.println("Static Mockup Generation");
      System.out.println("------------------------");
      System.out.println(" - portal model (XML)        : "+xmlFile);
      System.out.println(" - output mockup directory   : "+outputDir);
      System.out.println(" - user context (properties) : "+userCtxFile);
      System.out.println(" - messages directory        : "+msgsRootDir);
      System.out.println(" - images root directory     : "+imgsRootDir);
      System.out.println("");

      //-------------------------------------------------------------------------------------------
      //load the portal model
      //-------------------------------------------------------------------------------------------
      MessageBundleLoader messages  = new MessageBundleLoader(msgsRootDir, msgBundle);
      System.out.println("1) load portal model...");
      File                f         = new File(xmlFile);
      // The validation support carries the images directory and the message loader, which are
      // passed into model loading; bundles are loaded lazily, per language, on request.
      XmlInstantiator     doc       = XmlInstantiator.instantiate(f.toURL(), new FileValidSupport(imgsRootDir, messages));

      //display messages
      if (doc.hasMessages(3))
        {
        System.out.println("Errors and Warnings:");
        doc.dumpMessages(3, new PrintWriter(System.out));
        }

      //-------------------------------------------------------------------------------------------
      //generates the mockup
      //-------------------------------------------------------------------------------------------
      if (outputDir != null)
        {
        System.out.println("");
        System.out.println("2) generate mockup...");

        //build the form rendering context
        Properties config  = new Properties();
        // The context file is optional; its stream is closed in finally even when load fails.
        if (userCtxFile != null)
          {
          FileInputStream ctxIn = new FileInputStream(userCtxFile);
          try
            {
            config.load(ctxIn);
            }
          finally
            {
            ctxIn.close();
            }
          }
        // When no Locale key is given, "fr" is stored back into config as well as used, so the
        // summary page lists the language actually used.
        String language = config.getProperty("Locale");
        if (language == null)
          config.setProperty("Locale", language = "fr");
        Locale locale   = new Locale(language);

        //build the context needed for generation
        AttributeHolder appState   = new AttributeHolder();
        // These single instances are passed to every fake request below, so all pages share the
        // same application attributes and session.
        FakeSession     session    = new FakeSession(null);
        File outputdir = new File(outputDir);

        //remove previous mockup
        if (outputdir.exists())
          {
          String[] files  = outputdir.list();
          for (int ifile = 0; ifile < files.length; ++ifile)
            if (files[ifile].startsWith(BRICKS_PROCESSOR) && files[ifile].endsWith(".html"))
              new File(outputdir, files[ifile]).delete();
          }
        else
          outputdir.mkdir();

        //creates the summary page
        File        summary    = new File(outputdir, "summary.html");
        // FileWriter uses the platform default encoding, unlike the pages, which are written as
        // utf-8.
        Writer      summaryWriter = new FileWriter(summary);
        summaryWriter.write("<BODY bgcolor='#DDDDDD' "+
                        "style='margin-left: 10px; font-family: helvetica; font-size: 10pt; color: black'>\n");
        summaryWriter.write("<span style='font-weight: bold; color: darkblue; text-decoration: underline'>Summary</span><br>\n");
        // A single Date feeds both the date and the time lines so the two always agree.
        Date now  = new Date();
        summaryWriter.write("Generated by: "+System.getProperty("user.name")+"<br>\n");
        SimpleDateFormat dateFormat  = new SimpleDateFormat("dd/MM/yyyy");
        summaryWriter.write("Date: "+dateFormat.format(now)+"<br>\n");
        SimpleDateFormat timeFormat  = new SimpleDateFormat("HH:mm");
        summaryWriter.write("Time: "+timeFormat.format(now)+"<br>\n");
        summaryWriter.write("<br>User FormRenderingContext:\n");
        summaryWriter.write("<ul>\n");
        // Properties is a Hashtable, so the keys come out in no defined order.
        Enumeration     enu = config.keys();
        while (enu.hasMoreElements())
          {
          String  key       = (String)enu.nextElement();
          String  value     = config.getProperty(key);
          summaryWriter.write("<li>"+key+": "+value+"</li>\n");
          }
        summaryWriter.write("</ul>\n");
        summaryWriter.write("</BODY>\n");
        summaryWriter.flush();
        summaryWriter.close();

        //install the url watcher
        UrlWatcher      urls        = new UrlWatcher();
        // The watcher is installed before the first hasMoreUrls call and before any page is
        // served.
        urls.install();
        // The model root must implement IRequestProcessor; otherwise the cast throws
        // ClassCastException, which the outer catch prints, and no page is generated.
        IRequestProcessor  reqProc = (IRequestProcessor)doc.getRoot();

        //generate all the pages
        while (urls.hasMoreUrls())
          {
          //generates the page for the specified request
          String          url       = urls.nextUrl();
          // For example, "bricks.do?page=home" becomes "bricks.do@page=home.html", which the
          // cleanup step of a later run will match and delete.
          String          genFileName  = toStaticFile(url)+".html";
          FileOutputStream  output  = new FileOutputStream(new File(outputdir, genFileName));
          // A fresh request and response are built for each URL, both using utf-8 and the locale
          // from the user context.
          FakeRequest     fakeRequest = new FakeRequest(url, locale, appState, session, "utf-8");
          FakeResponse    fakeResponse = new FakeResponse(output, "utf-8", locale);
          System.out.println("  - making page for url '"+url+"'");

          //serves the requested page to the user
          try
            {
            // Catching Throwable keeps one failing page from stopping the rest; its partly written
            // file is still flushed and closed below.
            reqProc.service(fakeRequest, fakeResponse);
            }
          catch (Throwable t)
            {
            System.out.println("Error:");
            t.printStackTrace();
            }

          output.flush();
          output.close();
          }
        System.out.println("... Done.");
        } //if (outputDir != null)
      }
    catch (Exception e)
      {
      e.printStackTrace();
      }
    }

  /**
  * Auxiliary method. Return iDir as a relative path from iViewedFromDir.
  */
  private static String getRelativePath(File iDir, File iViewedFromDir)
  //---------------------------------------------------------------
    {
    //iViewedFromDir  c:\a\b\c
    //0               1 2 3 4
    //iDir            c:\a b d
    if (iDir.equals(iViewedFromDir))
      return ".";

    //tokenize both paths
    String[]      dirTokens = tokenizePath(iDir);
    String[]      fromDirTokens = tokenizePath(iViewedFromDir);

    //find common part
    int i = 0;
    // Counts the leading path components that both paths share; i ends at the first mismatch or at
    // the end of the shorter path.
    for (; (i < dirTokens.length) && (i < fromDirTokens.length) && dirTokens[i].equals(fromDirTokens[i]); ++i)
      ;

    //build the path
    StringBuffer  sb = new StringBuffer();
    // Adds one ".." for each remaining component of the viewing directory, then the remaining
    // components of the target. With iDir c:/a/b/d and iViewedFromDir c:/a/b/c, i is 3, giving
    // "../d"; with iDir c:/a and iViewedFromDir c:/a/b, it gives "..".
    for (int j = i; j < fromDirTokens.length; ++j)
      {
      if (sb.length() > 0)
        sb.append("/");
      sb.append("..");
      }
    for (int j = i; j < dirTokens.length; ++j)
      {
      if (sb.length() > 0)
        sb.append("/");
      sb.append(dirTokens[j]);
      }
    return sb.toString();
    }

  /**
  * Auxiliary method. Tokenize a file path.
  * Note that any "\" character from the original path is translated to a "/".
  */
  private static String[] tokenizePath(File iFile)
  //---------------------------------------------
    {
    // Using the absolute path makes both sides start from the root, so their common prefix can be
    // compared component by component. StringTokenizer skips empty tokens, so a leading or doubled
    // "/" adds no empty entries.
    String        file  = iFile.getAbsolutePath().replace('\\', '/');
    StringTokenizer st  = new StringTokenizer(file, "/");
    String[]      ret   = new String[st.countTokens()];
    for (int i=0; i<ret.length; ++i)
      ret[i] = st.nextToken();
    return ret;
    }


  /**
  * Auxiliary method. Translate a url to a file name.
  */
  public static String toStaticFile(String iUrl)
  //---------------------------------------------
    {
    StringBuffer    sb    = new StringBuffer();
    // Each character maps to exactly one character, so the name keeps the URL's length. Slashes,
    // colon, question mark, asterisk, double quote and angle brackets are replaced because common
    // file systems, such as Windows, reject them in file names; for example, "a/b?c" becomes
    // "a!b@c".
    for (int i=0; i<iUrl.length(); ++i)
      {
      char      c     = iUrl.charAt(i);
      switch (c)
        {
        case '/':
        case '\\':
          sb.append('!');
          break;
        case ':':
          sb.append('=');
          break;
        case '?':
          sb.append('@');
          break;
        case '*':
          sb.append('#');
          break;
        case '\"':
          sb.append('\'');
          break;
        case '>':
          sb.append('}');
          break;
        case '<':
          sb.append('{');
          break;
        default:
          sb.append(c);
          break;
        }
      }
    return sb.toString();
    }


//============================================================================================
  public static class MessageBundleLoader
  //============================================================================================
    {
    private String                _msgsRootDir;
    private String                _msgBundle;
    /**
     * Cache of loaded bundles, keyed by language string.
     */
    private Hashtable             _lang2Message = new Hashtable();

    /**
    * Constructor.
    */
    public MessageBundleLoader(String iMsgsRootDir, String iMsgBundle)
    //-----------------------------------------------------------------
      {
      _msgsRootDir  = iMsgsRootDir;
      _msgBundle    = iMsgBundle;
      }

    /**
    * Return a message bundle for the specified language.
    */
    public ResourceBundle getBundle(String iLang)
    //-------------------------------------------
      {
      // Only non-null bundles are cached, so a language whose file failed to load is retried on
      // every call.
      ResourceBundle  messages  = (ResourceBundle)_lang2Message.get(iLang);
      if (messages == null)
        {
        // With a messages directory, the file "<dir>/messages_<lang>.properties" is read, for
        // example messages_fr.properties for "fr". A missing or unreadable file is printed and
        // null is returned.
        if (_msgsRootDir != null)
          {
          // by default, get the document messages from the message directory
          File msgFile = new File(_msgsRootDir+"/messages_"+iLang+".properties");
          if (msgFile != null)
            {
            try
              {
              FileInputStream msgIn = new FileInputStream(msgFile);
              try
                {
                messages
                  = new PropertyResourceBundle(msgIn);
                }
              finally
                {
                msgIn.close();
                }
              }
            catch (FileNotFoundException e)
              {
              e.printStackTrace();
              }
            catch (IOException e)
              {
              e.printStackTrace();
              }
            }
          }
        else
          {
          // no message directory: use the named resource bundle
          Locale    loc   = new Locale(iLang);
          // Without a directory, the standard lookup by bundle name and locale is used; it throws
          // MissingResourceException when no bundle matches, and that propagates to the caller.
          messages = ResourceBundle.getBundle(_msgBundle, loc);
          }
         if (messages!=null)
          _lang2Message.put(iLang, messages);
        }
      return messages;
      }
    }


//============================================================================================
  public static class FileValidSupport implements IValidationSupport
  //============================================================================================
    {
    private String                _imagesRootDir;
    private MessageBundleLoader   _messages;

    /**
    * Constructor.
    */
    public FileValidSupport(String iImagesRootDir, MessageBundleLoader iMessages)
    //---------------------------------------------------------------------------
      {
      _imagesRootDir  = iImagesRootDir;
      _messages       = iMessages;
      }

    /**
    * Access to the servlet context.
    */
    public ServletContext getServletContext()
    {return null;}

    /**
    * No check is made: every resource is accepted.
    */
    public boolean checkResource(String iResourcePath)
    //------------------------------------------------
      {
      // Returns true for any path, including null or empty ones, without consulting the file
      // system or the images directory.
      return true;
      }
    }
  }
