/*
 * Holds one language's settings: its Locale, its character set and six date and time formats. The
 * locale and the formats are built lazily by a private initialize, which runs at load and again
 * from getLocale; only the first run does any work. Each format comes from its declared
 * SimpleDateFormat pattern when one is set. Otherwise output formats fall back to the locale's
 * MEDIUM style, and input formats reuse the matching output format object. The format getters read
 * the fields directly, so they return null until initialize has run.
 */
package com.elvabex.infra.bricks.components.base.locale;

import com.elvabex.infra.bricks.session.ILocaleConfig;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Component that defines locale specific settings.
 * @see com.elvabex.infra.bricks.components.base.Application
 */
@XmlDoc("Component that defines locale specific settings.")
@XmlElement
public class LocaleConfig
    implements ILocaleConfig, IInitializable
{
    
    /**
     * The language part
     * @category required
     */
    @XmlDoc("Language code (ex: 'en', 'fr', ...)")
    @XmlAttribute(name="Language")
    private String /* String */ language;
    
    /**
     * The country part
     * @category optional
     */
    @XmlDoc("Country code (ex: 'us', 'uk', ...)")
    @XmlAttribute(name="Country", required=false)
    private String /* String */ country;
    
    /**
     * The character set
     */
    @XmlDoc("Character encoding to use with this language.")
    @XmlAttribute(name="CharSet", required=false)
    private String charSet = "iso-8859-1";
    
    /**
     * The date output format
     * @see java.text.SimpleDateFormat
     */
    @XmlDoc("The date output format (see java.text.SimpleDateFormat).")
    @XmlAttribute(name="DateOutputFormat", required=false)
    private String /* String */ dateOutputFormat;
    
    /**
     * The date input format
     * @see java.text.SimpleDateFormat
     */
    @XmlDoc("The date input format (see java.text.SimpleDateFormat).")
    @XmlAttribute(name="DateInputFormat", required=false)
    private String /* String */ dateInputFormat;
    
    /**
     * The time output format
     * @see java.text.SimpleDateFormat
     */
    @XmlDoc("The time output format (see java.text.SimpleDateFormat).")
    @XmlAttribute(name="TimeOutputFormat", required=false)
    private String /* String */ timeOutputFormat;
    
    /**
     * The time input format
     * @see java.text.SimpleDateFormat
     */
    @XmlDoc("The time input format (see java.text.SimpleDateFormat).")
    @XmlAttribute(name="TimeInputFormat", required=false)
    private String /* String */ timeInputFormat;
    
    /**
     * The date and time output format
     * @see java.text.SimpleDateFormat
     */
    @XmlDoc("The date and time output format (see java.text.SimpleDateFormat).")
    @XmlAttribute(name="DateTimeOutputFormat", required=false)
    private String /* String */ dateTimeOutputFormat;
    
    /**
     * The date and time input format
     * @see java.text.SimpleDateFormat
     */
    @XmlDoc("The date and time input format (see java.text.SimpleDateFormat).")
    @XmlAttribute(name="DateTimeInputFormat", required=false)
    private String /* String */ dateTimeInputFormat;


    private TimeZone _timeZone;
    /**
     * Derived formats; each input format may be the same object as its output counterpart.
     */
    private DateFormat _dateOutputFormat;
    private DateFormat _dateInputFormat;
    private DateFormat _timeOutputFormat;
    private DateFormat _timeInputFormat;
    private DateFormat _dateTimeOutputFormat;
    private DateFormat _dateTimeInputFormat;
    /**
     * Doubles as the initialization flag: non-null means all derived fields have been set.
     */
    private Locale locale;
    
    
    /**
     * Builds the locale first, then the formats, because every format constructor takes the
     * locale.
     */
    private void initialize() {
        // Idempotent guard, so the load-time call and later getLocale calls neither rebuild the
        // formats nor replace instances already handed out.
        if(this.locale!=null)   return;
        // Without Country the locale is language-only: 'fr' gives fr, while 'fr' with 'CA' gives
        // fr_CA.
        this.locale = (this.country==null)?
            new Locale(this.language):
            new Locale(this.language, this.country);
        // A declared pattern and the fallback formats both use this.locale, so month and day
        // names follow the configured language.
        if(this.dateOutputFormat!=null)  this._dateOutputFormat = new SimpleDateFormat(this.dateOutputFormat, this.locale);
        else                            this._dateOutputFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, this.locale);
        
        // With no input pattern, parsing uses the very same object as output; for example, a
        // DateOutputFormat of 'dd/MM/yyyy' also drives date parsing, and settings changed on that
        // object apply to both.
        if(this.dateInputFormat!=null)  this._dateInputFormat = new SimpleDateFormat(this.dateInputFormat, this.locale);
        else                            this._dateInputFormat = this._dateOutputFormat;
        
        // Time formats follow the same rule: a declared pattern, otherwise the locale's MEDIUM
        // time style.
        if(this.timeOutputFormat!=null)  this._timeOutputFormat = new SimpleDateFormat(this.timeOutputFormat, this.locale);
        else                            this._timeOutputFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, this.locale);
        
        if(this.timeInputFormat!=null)  this._timeInputFormat = new SimpleDateFormat(this.timeInputFormat, this.locale);
        else                            this._timeInputFormat = this._timeOutputFormat;
        
        // The combined fallback uses MEDIUM for both the date part and the time part.
        if(this.dateTimeOutputFormat!=null)  this._dateTimeOutputFormat = new SimpleDateFormat(this.dateTimeOutputFormat, this.locale);
        else                            this._dateTimeOutputFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, this.locale);
        
        if(this.dateTimeInputFormat!=null)  this._dateTimeInputFormat = new SimpleDateFormat(this.dateTimeInputFormat, this.locale);
        else                            this._dateTimeInputFormat = this._dateTimeOutputFormat;
    }
    
    /**
     * Load-time entry point; both arguments are ignored.
     */
    public void initialize(IInitializationSupport initSupport, Object additionalSupport) {
        this.initialize();
    }

    /**
     * @see ILocaleConfig#getLocale()
     */
    @Override
    public Locale getLocale() {
        // Ensures the locale exists even when this getter runs before the load-time
        // initialization.
        this.initialize();
        return locale;
    }

    /**
     * @see ILocaleConfig#getDateInputFormat()
     */
    @Override
    public DateFormat getDateInputFormat() {
        // Not lazily initialized; relies on initialize having run earlier.
        return this._dateInputFormat;
    }

    /**
     * @see ILocaleConfig#getDateOutputFormat()
     */
    @Override
    public DateFormat getDateOutputFormat() {
        return this._dateOutputFormat;
    }

    /**
     * @see ILocaleConfig#getDateTimeInputFormat()
     */
    @Override
    public DateFormat getDateTimeInputFormat() {
        return this._dateTimeInputFormat;
    }

    /**
     * @see ILocaleConfig#getDateTimeOutputFormat()
     */
    @Override
    public DateFormat getDateTimeOutputFormat() {
        return this._dateTimeOutputFormat;
    }

    /**
     * @see ILocaleConfig#getTimeInputFormat()
     */
    @Override
    public DateFormat getTimeInputFormat() {
        return this._timeInputFormat;
    }

    /**
     * @see ILocaleConfig#getTimeOutputFormat()
     */
    @Override
    public DateFormat getTimeOutputFormat() {
        return this._timeOutputFormat;
    }

    /**
     * @see ILocaleConfig#getCharSet()
     */
    @Override
    public String getCharSet() {
        // Defaults to iso-8859-1 when CharSet is not declared.
        return this.charSet;
    }

}
