package com.elvabex.infra.bricks.util;

import com.elvabex.infra.bricks.impl.UrlWatcher;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Construction d'URL: une URI et des parametres, dans l'ordre ou ils sont poses.
 */
public class UrlBuilder
{
	private static final String DEFAULT_CHARSET = "UTF-8";

	private String _baseUri;
	private LinkedHashMap<String, String> _name2Value = new LinkedHashMap<String, String>();

	/**
	 * @param iBaseUri l'URI sans parametres (les sous-classes peuvent la calculer, voir getRequestUri)
	 */
	public UrlBuilder(String iBaseUri)
	{
		_baseUri = iBaseUri;
	}

	public String getRequestUri()
	{
		return _baseUri;
	}

	/**
	 * Pose un parametre, en remplacant sa valeur precedente; une valeur nulle retire le parametre.
	 */
	public void setParameter(String iName, String iValue)
	{
		if (iValue == null)
			_name2Value.remove(iName);
		else
			_name2Value.put(iName, iValue);
	}

	public void removeParameter(String iName)
	{
		_name2Value.remove(iName);
	}

	/**
	 * @param iCharset l'encodage des parametres, UTF-8 si nul
	 * @param iEncodeHtml true pour separer les parametres par "&amp;amp;" (URL ecrite dans du HTML)
	 * @return l'URL, ou le nom du fichier genere pour une page quand un UrlWatcher est installe
	 */
	public String toUrl(String iCharset, boolean iEncodeHtml) throws Exception
	{
		String charset = iCharset == null ? DEFAULT_CHARSET : iCharset;
		StringBuilder sb = new StringBuilder();
		sb.append(getRequestUri());
		String sep = "?";
		for (Map.Entry<String, String> param : _name2Value.entrySet())
		{
			sb.append(sep);
			sb.append(URLEncoder.encode(param.getKey(), charset));
			sb.append('=');
			sb.append(URLEncoder.encode(param.getValue(), charset));
			sep = "&";
		}
		String url = UrlWatcher.map(sb.toString());
		return iEncodeHtml ? url.replace("&", "&amp;") : url;
	}
}
