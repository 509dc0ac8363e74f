package com.elvabex.infra.bricks.session;

import java.text.DateFormat;
import java.util.Locale;

/**
 * Configuration de l'internationalisation (locale + format date/time)
 * 
 */
public interface ILocaleConfig
{
	/**
	 * @return la locale
	 */
	public Locale getLocale();

	/**
	 * @return l'encodage par défaut de la locale
	 */
	public String getCharSet();

	/**
	 * @return le format d'entrée pour les dates (servlet)
	 */
	public DateFormat getDateInputFormat();

	/**
	 * @return le format de sortie pour les dates (servlet)
	 */
	public DateFormat getDateOutputFormat();

	/**
	 * @return le format d'entrée pour les heures (servlet)
	 */
	public DateFormat getTimeInputFormat();

	/**
	 * @return le format de sortie pour les heures (servlet)
	 */
	public DateFormat getTimeOutputFormat();

	/**
	 * @return le format d'entrée pour les dates timestamp (servlet)
	 */
	public DateFormat getDateTimeInputFormat();

	/**
	 * @return le format de sortie pour les dates timestamp (servlet)
	 */
	public DateFormat getDateTimeOutputFormat();
}
