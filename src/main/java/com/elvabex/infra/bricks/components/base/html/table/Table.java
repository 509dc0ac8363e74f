/*
 * Renders an HTML table of row objects obtained through a binding, with optional paging, sorting,
 * column filters, row selection checkboxes, expandable detail views, a toolbar and a bottom row.
 * After XML mapping fills the fields, initialize checks the binding types and registers the
 * component under its path ID. preRender then builds a TableRenderingContextImpl from request
 * parameters, exposes it as '$context' while RowsData and the detail views run, and stores context
 * and data in RenderingContext for render, which must follow in the same request. Form posts
 * return through submit, which stores checked IDs, copies non-blank filters into the URL and
 * redirects. export repeats the context building without paging parameters, and
 * sortFilterAndPaginate filters, sorts and slices rows in memory when SortAndPaginateLocaly is
 * set.
 */
package com.elvabex.infra.bricks.components.base.html.table;

import com.elvabex.infra.bricks.components.base.Application;
import com.elvabex.infra.bricks.components.base.binding.IBinding;
import com.elvabex.infra.bricks.components.base.enums.TableStyle;
import com.elvabex.infra.bricks.components.base.html.IFrame;
import com.elvabex.infra.bricks.components.base.html.IView;
import com.elvabex.infra.bricks.components.base.html.menu.IMenuItem;
import com.elvabex.infra.bricks.components.base.html.table.export.ITableExportFormat;
import com.elvabex.infra.bricks.components.base.msg.IMessage;
import com.elvabex.infra.bricks.components.base.page.IPage;
import com.elvabex.infra.bricks.components.interfaces.BaseBeanProvider;
import com.elvabex.infra.bricks.components.interfaces.IBeanProvider;
import com.elvabex.infra.bricks.components.interfaces.ILinkHrefRenderer;
import com.elvabex.infra.bricks.table.TableRenderingContext;
import com.elvabex.infra.bricks.util.BricksMessages;
import com.elvabex.infra.bricks.session.BricksSession;
import com.elvabex.infra.bricks.util.BricksUrlBuilder;
import com.elvabex.infra.bricks.util.HtmlUtils;
import com.elvabex.infra.bricks.util.ReflectionHelper;
import com.elvabex.infra.bricks.util.RenderingContext;
import com.elvabex.infra.bricks.util.UrlBuilder;
import com.elvabex.infra.xmlmapping.annotations.XmlAncestor;
import com.elvabex.infra.xmlmapping.annotations.XmlAttribute;
import com.elvabex.infra.xmlmapping.annotations.XmlChild;
import com.elvabex.infra.xmlmapping.annotations.XmlChildren;
import com.elvabex.infra.xmlmapping.annotations.XmlDoc;
import com.elvabex.infra.xmlmapping.annotations.XmlElement;
import com.elvabex.infra.xmlmapping.annotations.XmlRoot;
import com.elvabex.infra.xmlmapping.interfaces.IInitializable;
import com.elvabex.infra.xmlmapping.interfaces.IInitializationSupport;

import java.io.PrintWriter;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A View component that displays data in a tabular format.<br/>
 * <p>
 * It has the following features:
 * <ul>
 * <li>supports <b>sorting</b>: columns may be declared as sortable,</li>
 * <li>supports <b>pagination</b>: a table may or not be pagined (in that case, displays a set of navigation links to help the user navigate across the table),</li>
 * <li>supports <b>filtering</b> (not implemented yet): columns may be declared as filterable,</li>
 * </ul>
 * Note: in a paginated table, if the total count of elements is not returned by the application, the table adapts its rendering and behavior to handle this situation.<p>
 * For large amounts of data, it is highly recommended to use pagination. Otherwise, the table rendering might
 * overwhelm server resources, and also the client browser if the resulting page is very large.<br/> Moreover,
 * the Table components provides a simple support for sorting, filtering and paginating raw vector data localy (see attribute SortAndPaginate).
 * This can be very handy for adding table features with no implementation cost, but it also has limits.<br/> Once again for displaying large amounts of data,
 * it is recommended that you implement yourself those operations (that can perfectly be implemented at the data base side), not to overweight server resources.
 * <p>
 * Right before rendering itself, the table component gets vector data from the application with the GetData binding, each element of this vector
 * representing a row in the table.<br/>
 * During this invocation, the table makes available its rendering context (class com.elvabex.infra.bricks.components.base.html.table.RenderingContextBean),
 * that may be accessed by application code and by table child components.<br/>
 * This context is a request Bean with name '$context',and has the following attributes:
 * <ul>
 * <li><b>int page</b>: the currently displayed page number (zero-based),</li>
 * <li><b>int rowsPerPage</b>: number of rows displayed per page (0 meaning 'unbound').</li>
 * <li><b>int firstIndex</b>: the first expected object index (<code>= page x rowsPerPage</code>),</li>
 * <li><b>int sortedColumn</b>: the currently sorted column (1 based). A value of 0 means there is not sort. A negative value means the column is sorted descendingly, a positive
 * value means it is sorted ascendingly.</li>
 * <li><b>String[] columnFilters</b>: the filters to apply to columns (not implemented yet).</li>
 * <li><b>rowsCount</b>: the total count of rows (expected to be set by the application).</li>
 * </ul>
 * <p>
 * Then during the rendering of its rows, the table keeps available the object representing the current row as a request attribute with name '$row'.<br/>
 * Its attributes may be accessed as any standard Bean.
 */
@XmlDoc("A View component that displays data in a tabular format.<br/>"
      + "<p>It has the following features:<ul>"
      + "<li>supports <b>sorting</b>: columns may be declared as sortable,</li>"
      + "<li>supports <b>pagination</b>: a table may or not be pagined (in that case, displays a set of navigation links to help the user navigate across the table),</li>"
      + "<li>supports <b>filtering</b> (not implemented yet): columns may be declared as filterable,</li>"
      + "</ul>"
      + "Note: in a paginated table, if the total count of elements is not returned by the application, the table adapts its rendering and behavior to handle this situation.<p>"
      + "For large amounts of data, it is highly recommended to use pagination. Otherwise, the table rendering might "
      + "overwhelm server resources, and also the client browser if the resulting page is very large.<br/> Moreover, "
      + "the Table components provides a simple support for sorting, filtering and paginating raw vector data localy (see attribute SortAndPaginate). "
      + "This can be very handy for adding table features with no implementation cost, but it also has limits.<br/> "
      + "Once again for displaying large amounts of data, it is recommended that you implement yourself those operations (that can perfectly be implemented at the data base side), "
      + "not to overweight server resources."
      + "<p>Right before rendering itself, the table component gets vector data from the application with the GetData binding, each element of this vector "
      + "representing a row in the table.<br/>"
      + "During this invocation, the table makes available its rendering context (class com.elvabex.infra.bricks.components.base.html.table.RenderingContextBean), "
      + "that may be accessed by application code and by table child components.<br/> "
      + "This context is a request Bean with name '$context',"
      + "and has the following attributes:<ul>"
      + "<li><b>int page</b>: the currently displayed page number (zero-based),</li>"
      + "<li><b>int rowsPerPage</b>: number of rows displayed per page (0 meaning 'unbound').</li>"
      + "<li><b>int firstIndex</b>: the first expected object index (<code>= page x rowsPerPage</code>),</li>"
      + "<li><b>int sortedColumn</b>: the currently sorted column (1 based). A value of 0 means there is not sort. A negative value means the column is sorted descendingly, a positive value means it is sorted ascendingly.</li>"
      + "<li><b>String[] columnFilters</b>: the filters to apply to columns (not implemented yet).</li>"
      + "<li><b>rowsCount</b>: the total count of rows (expected to be set by the application).</li>"
      + "</ul>"
      + "<p>Then during the rendering of its rows, the table keeps available the object representing the current row as a request attribute with name '$row'.<br/>"
      + "Its attributes may be accessed as any standard Bean.")
@XmlElement
public class Table extends BaseBeanProvider implements IView, IBeanProvider, ILinkHrefRenderer, IInitializable
{
  // Injected root application; initialize registers this table with it as a request handler, and
  // render asks it for the handler parameter name and value written into the form.
  @XmlRoot
  private Application application;

  // Also forms the request parameter names ('<id>.page', '<id>.sort', '<id>.filter.<n>',
  // '_<id>.exp'), the form name and the path ID, so two tables with the same ID on one page would
  // share these parameters.
  @XmlDoc("The component ID. Must be unique in its Page.")
  @XmlAttribute(name = "ID")
  private String id;

  // Written verbatim into the class attribute of the table element.
  @XmlDoc("The CSS class to apply. Default: 'Table'.")
  @XmlAttribute(name = "CssClass", required = false)
  private String cssClass = "Table";

  // When true, preRender and export pass the fetched rows through sortFilterAndPaginate;
  // initialize also adds a validation message whenever it is set.
  @XmlDoc("")
  @XmlAttribute(name = "SortAndPaginateLocaly", required = false)
  private boolean sortAndPaginateLocaly = false;

  // Request attribute name under which each data row, the expanded row and the bottom row are
  // placed while processed; the getBean methods resolve this name to the RowsData element type.
  @XmlDoc("The name of the contextual bean that contains the object representing the current table row.<br/>Default: \"$row\".")
  @XmlAttribute(name = "RowBeanName", required = false)
  private String rowBeanName = "$row";

  // Table puts each visible column in its own cell through renderCell; Paragraphs puts all of a
  // row's visible columns into one cell as 'title : content' pairs separated by commas.
  @XmlDoc("Defines the table rendering style (either table or paragraphs). Default: table.")
  @XmlAttribute(name = "Style", required = false)
  private TableStyle style = TableStyle.Table;

  // Encoded as HTML and written as the table caption only when set.
  @XmlDoc("Defines the displayed Table title. Default: none.")
  @XmlChild(name = "Title", required = false)
  private IMessage title;

  // Its value is cast to Integer in preRender, which is why initialize accepts only an int or
  // Integer type.
  @XmlDoc("Declares the binding to get the number of results to display per page.<br/>"
        + "If not set, the table displays all rows in the same page."
        + "Otherwise, the table truncates data into pages, and shows links to help navigation (previous, next, page accessors, ...).")
  @XmlChild(name = "ResultsPerPage", required = false)
  private IBinding resultsPerPage;

  // Invoked while '$context' is set, so the expression can read page, sort and filters; the result
  // goes through ReflectionHelper.obj2Collection, and its element type, found in initialize,
  // becomes the row bean type.
  @XmlDoc("Declares the binding to get table row objects. This binding must take into account the rendering context.")
  @XmlChild(name = "RowsData")
  private IBinding rowsData;

  // Invoked in render after the data rows; a null result writes no bottom body. Its type must
  // equal the element class exactly, since initialize compares with equals, so a subclass is
  // reported.
  @XmlDoc("Declares the binding to get the table bottom row object. This is used to implement total. The bottom row is always visible. The binding type must be compatible with RowsData element type.")
  @XmlChild(name = "BottomRow", required = false)
  private IBinding bottomRow;

  // When set, the table adds a checkbox column and wraps itself in a form; selectedIDs is read in
  // render to check boxes and written in submit, and rowID gives each row's checkbox value.
  @XmlDoc("Defines bindings that enable table selection.")
  @XmlChild(name = "Selection", required = false)
  private SelectionBindings selection;

  // Only the row whose index is in '_<id>.exp' is expanded; these views are preRendered in
  // preRender and rendered in a full-width row right after that row.
  @XmlDoc("Allows to design a detailled view (HTML components) for each row.<br>"
        + "When defined, the Table component displays a collapse/expand button in front of each row.<br>"
        + "<b>Warning</b>: Use this feature with extreme care.For now, only the ViewForm component may be used to design the details view.")
  @XmlChildren(name = "DetailsView", minOccurs = 0)
  private IView[] detailsView;

  // Each item renders inside the toolbar header row and receives this table as link renderer only
  // when the table has a form.
  @XmlDoc("Defines toolbar buttons displayed by the table.Those buttons may perform multiple actions on table rows (base on selection).")
  @XmlChildren(name = "Toolbar", minOccurs = 0)
  private IMenuItem[] toolbar;

  // Array positions are the column indexes used by the filter parameters and by columnsVisibility;
  // the sort parameter uses position plus one, with its sign giving the direction.
  @XmlDoc("The list of Columns displayed by the Table.")
  @XmlChildren(name = "Columns")
  private IColumn[] columns;

  // Element class of the RowsData vector, set by initialize; null means RowsData was not a vector
  // type or did not initialize, and getBeanType then reports the row bean as unresolved.
  private Class<?> _itemClass;
  // Generic element type matching _itemClass, returned by getBeanGenericType for the row bean.
  private Type _itemType;

  // Nearest enclosing page, if any; getPathID prefers it over the frame.
  @XmlAncestor
  private IPage page;

  // Used for the path ID only when there is no page ancestor.
  @XmlAncestor
  private IFrame frame;

  // Builds the key under which initialize registers this table, e.g. page 'Orders' and ID 'list'
  // give '/Orders/Table_list'; without a page the frame's name is used, so one of the two
  // ancestors has to be present.
  public String getPathID()
  {
    if (page != null) {
      return "/" + page.getName() + "/Table_" + id;
    }
    return "/" + frame.getName() + "/Table_" + id;
  }

  // Validates the bindings once after mapping: each optional binding is checked only when present
  // and successfully initialized, problems become validation messages rather than exceptions, and
  // the handler registration at the end runs whatever the checks found.
  @Override
  public void initialize(IInitializationSupport initSupport, Object additionalSupport)
  {
    super.initialize(initSupport, additionalSupport);

    // initSupport.initialize reports whether the binding could be initialized; the type is read
    // only from a binding that did.
    if ((resultsPerPage != null) && initSupport.initialize(resultsPerPage)) {
      if (!int.class.isAssignableFrom(resultsPerPage.getType()) && !Integer.class.isAssignableFrom(resultsPerPage.getType())) {
        initSupport.addValidationMessage(this, "ResultsPerPage", 1,
                                         "Expression 'ResultsPerPage' has invalid type: int or Integer expected.");
      }
    }
    if (initSupport.initialize(rowsData)) {
      // Element type and class are both derived from the binding's generic type and kept for the
      // bean type lookups further down.
      _itemType = ReflectionHelper.getVectorElementType((rowsData.getGenericType()));
      _itemClass = ReflectionHelper.getVectorElementClass(rowsData.getGenericType());
      if (_itemClass == null) {
        initSupport.addValidationMessage(this, "RowsData", 1, "Expression 'RowsData' has to be vector type.");
      }
      else {
        // BottomRow is checked only when RowsData produced an element class to compare against.
        if ((bottomRow != null) && initSupport.initialize(bottomRow)) {
          if (!bottomRow.getType().equals(_itemClass)) {
            initSupport.addValidationMessage(this, "BottomRow", 1,
                                             "Expression 'BottomRow' type (" + bottomRow.getType() + ") is not compatible with 'RowsData' element type (" + _itemClass + ").");
          }
        }
      }
    }
    // Reported as a message only; the setting stays in effect.
    if (sortAndPaginateLocaly) {
      initSupport.addValidationMessage(this, "SortAndPaginateLocaly", 5, "Have table handle sort and pagination localy may overwhelm server resources.");
    }

    // Registration runs after validation regardless of its outcome, keyed by getPathID.
    application.registerRequestHandler(getPathID(), this);
  }

  public String getId()
  {
    return id;
  }

  // Name of the HTML form that render emits and renderHref passes to the script, e.g. 'form.list'
  // for ID 'list'.
  public String getFormName()
  {
    return "form." + id;
  }

  public String getRowBeanName()
  {
    return rowBeanName;
  }

  public IColumn[] getColumns()
  {
    return columns;
  }

  // Handles the post of the table form: when selection is configured it replaces the selectedIDs
  // value with the checked boxes, then always answers with a redirect, either to the posted
  // redirect_href or back to the request URL with updated filter parameters.
  public void submit(HttpServletRequest iRequest, HttpServletResponse iResponse)
      throws Exception
  {
    if (selection != null) {
      String[] values = iRequest.getParameterValues("selection");
      // With no box checked the browser sends no parameter; the empty array makes the stored
      // selection an empty collection.
      if (values == null) {
        values = new String[0];
      }
      List<Object> selectedIds = new ArrayList<Object>();
      // For integer-like ID types each value is parsed to that type so that contains() in render
      // can match the row IDs; other types keep the raw strings.
      if (ReflectionHelper.isIntegerLike(selection.getIDType())) {
        for (int i = 0; i < values.length; i++) {
          selectedIds.add(ReflectionHelper.parse2Type(values[i], selection.getIDType()));
        }
      }
      else {
        for (int i = 0; i < values.length; i++) {
          selectedIds.add(values[i]);
        }
      }
      // The list is converted to whatever type the selectedIDs binding declares before being
      // stored.
      selection.selectedIDs.setValue(iRequest, ReflectionHelper.collection2Obj(selectedIds, selection.selectedIDs.getType()));
    }

    // Process redirection.
    String redirectUrl = iRequest.getParameter("redirect_href");
    // Only a non-empty target that isLocalUrl accepts is followed; anything else falls back to the
    // self redirect below.
    if ((redirectUrl != null) && (redirectUrl.length() > 0) && isLocalUrl(iRequest, redirectUrl)) {
      iResponse.sendRedirect(redirectUrl);
    }
    else {
      // The posted request URL is the form action, which render built without page and filter
      // parameters; filters are added back here from the posted fields, while the page is left
      // out.
      BricksUrlBuilder url = BricksUrlBuilder.copyFromRequest(iRequest, true);

      for (int i = 0; i < columns.length; i++) {
        if (columns[i].getFilter() != null) {
          // Filter fields are named '<id>.filter.<column index>', e.g. 'list.filter.2' for the
          // third column; every column with a filter is handled here, visible or not.
          String filterParam = getId() + ".filter." + i;
          String filter = iRequest.getParameter(filterParam);
          if (filter!=null){
            filter=filter.trim();
          }
          // A blank or whitespace-only filter removes the parameter, so that column is unfiltered
          // after the redirect.
          if ((filter == null) || (filter.length() <= 0))
          {
            // Just remove the parameter then.
            url.removeParameter(filterParam);
          }
          else {
            url.setParameter(filterParam, filter);
          }
        }
      }
      // The redirect URL is encoded with the charset of the session's locale configuration rather
      // than the request encoding used for links elsewhere.
      iResponse.sendRedirect(url.toUrl(BricksSession.getSession(iRequest).getLocaleConfig().getCharSet(), false));
    }
  }

  //////////////////////////////////////////////////////////////////////////
  // IView implementation
  //

  public void preRender(HttpServletRequest iRequest)
      throws Exception
  {
    // A fresh context is built on every call; the values gathered below from the request decide
    // which rows RowsData should return.
    TableRenderingContextImpl context = new TableRenderingContextImpl(this);

    // Compute rendering context.
    // Set columns.
    context.columnsVisibility = new boolean[columns.length];
    context.columnsCount = 0;
    for (int i = 0; i < columns.length; i++) {
      // Visibility is evaluated once per request here and reused by the filter loop and by render,
      // so a hidden column gets no header, no cells and no filter value in the context.
      context.columnsVisibility[i] = columns[i].isVisible(iRequest);
      if (context.columnsVisibility[i]) {
        context.columnsCount++;
      }
    }
    context.columns = columns;

    // Set page and rows per page
    if (resultsPerPage != null) {
      // Without a ResultsPerPage binding the context keeps its own rows-per-page value.
      context.setRowsPerPage(((Integer) resultsPerPage.invoke(iRequest)).intValue());
    }
    // Integer.MAX_VALUE rows per page is treated as no pagination, so '<id>.page' is then ignored;
    // a non-numeric page value throws NumberFormatException out of preRender.
    if (context.getRowsPerPage() != Integer.MAX_VALUE) {
      String pageStr = iRequest.getParameter(id + ".page");
      if (pageStr != null) {
        context.setPage(Integer.parseInt(pageStr));
      }
    }

    // Compute sort column and direction.
    String sort = iRequest.getParameter(id + ".sort");
    if (sort != null) {
      // The sort parameter packs column and direction: '3' sorts the third column (index 2)
      // ascending, '-3' the same column descending, and '0' gives index -1, which the range check
      // rejects.
      int sortColAndDir = Integer.parseInt(sort);
      int colNb = Math.abs(sortColAndDir) - 1;
      boolean ascending = sortColAndDir > 0;

      // Check that number is valid and column is sortable.
      if ((colNb >= 0) && (colNb < columns.length)) {
        // Out-of-range or unsortable columns are ignored, leaving the context unsorted.
        if (columns[colNb].getSorter() != null) {
          context.sortColumn = colNb;
          context.sortDirection = ascending;
        }
      }
    }

    // Set filters.
    for (int i = 0; i < columns.length; i++) {
      // hasFilters is set for any visible filterable column even when no value was typed, so
      // render still wraps the table in a form.
      if (context.columnsVisibility[i] && (columns[i].getFilter() != null)) {
        context.hasFilters = true;

        String filter = iRequest.getParameter(getId() + ".filter." + i);
        if (filter != null) {
          filter = filter.trim();
          if (filter.length() > 0) {
            // columnFilters stays null until one non-blank filter exists, which lets
            // sortFilterAndPaginate skip filtering; once created it has one slot per column, null
            // for unfiltered ones.
            if (context.columnFilters == null) {
              context.columnFilters = new String[columns.length];
            }
            context.columnFilters[i] = filter;
          }
        }
      }
    }

    // Add context as a requestbean.
    iRequest.setAttribute("$context", context);

    // Get data.
    Collection<?> data = ReflectionHelper.obj2Collection(rowsData.invoke(iRequest));

    // Process sorting and pagination if requested.
    if (sortAndPaginateLocaly) {
      // Local processing also sets rowsCount and may move the page, so the context that render
      // reads already reflects the filtered total.
      data = sortFilterAndPaginate(iRequest, data, context);
    }

    // If expanded detail with expanded row, preRender it
    if (detailsView != null && detailsView.length > 0) {
      // The expansion index refers to a position in the collection obtained above, after any local
      // sorting and paging, which is the same order render counts rows in.
      String exp = iRequest.getParameter("_" + id + ".exp");

      if (exp != null) {
        int expandedRowIndex = Integer.parseInt(exp);
        // The expanded row is published under the row bean name before the detail views preRender,
        // so their bindings see that row; an out-of-range index publishes null.
        iRequest.setAttribute(rowBeanName, getCollectionItem(data, expandedRowIndex));
        for (int i = 0; i < detailsView.length; i++) {
          detailsView[i].preRender(iRequest);
        }
      }
    }

    // Remove context bean from scope.
    iRequest.removeAttribute("$context");

    // Context and data are handed to render through RenderingContext, keyed by this component; a
    // null data collection is simply not stored.
    RenderingContext.get(iRequest).put(this, "ctx", context);
    if (data != null) {
      RenderingContext.get(iRequest).put(this, "data", data);
    }
  }

  // Accepts relative targets such as '/app/orders' outright; a target with a scheme or authority
  // passes only with an http or https scheme and a host equal to the request's server name,
  // ignoring case, so '//otherhost/x' without a scheme is refused, as is any unparsable string.
  private static boolean isLocalUrl(HttpServletRequest iRequest, String url)
  {
    try {
      URI uri = new URI(url);
      if (uri.isAbsolute() || (uri.getRawAuthority() != null)) {
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
            && (uri.getHost() != null) && uri.getHost().equalsIgnoreCase(iRequest.getServerName());
      }
      return true;
    }
    catch (URISyntaxException e) {
      return false;
    }
  }

  // Walks the iterator to the zero-based position because the collection need not be a List;
  // returns null for a null collection or an index outside 0 to size-1.
  private static Object getCollectionItem(Collection<?> c, int index)
  {
    if (c != null && index >= 0 && index < c.size()) {
      Iterator<?> it = c.iterator();
      for (int i = 0; it.hasNext() && i < index; i++)
      {
        it.next();
      }
      if (it.hasNext()){
        return it.next();
      }
    }
    return null;
  }

  // Writes the table markup from the context and data stored by preRender, which must have run for
  // this component in the same request; '$context' is set again so columns and toolbar items can
  // read it while rendering.
  public void render(HttpServletRequest iRequest, HttpServletResponse iResponse)
      throws Exception
  {
    // Get data and context.
    Collection<?> data = (Collection<?>) RenderingContext.get(iRequest).get(this, "data");
    TableRenderingContextImpl context = (TableRenderingContextImpl) RenderingContext.get(iRequest).get(this, "ctx");

    //Add context as RequestBean
    iRequest.setAttribute("$context", context);

    // Set nb of pages.
    int nbOfPages = 0;
    // With a known count, pages are rounded up: 25 rows at 10 per page give (24 / 10) + 1 = 3, and
    // a count of 0 gives 1 because -1 / 10 truncates to 0.
    if (context.rowsCount >= 0) {
      nbOfPages = ((context.rowsCount - 1) / context.getRowsPerPage()) + 1;
    }
    else {
      // With an unknown (negative) count, pages run up to the current one, plus one more when this
      // page came back full: page index 2 with 10 of 10 rows gives 4 pages, with 7 rows gives 3.
      nbOfPages = context.getPage() + 1;
      if ((data != null) && (data.size() >= context.getRowsPerPage())) {
        nbOfPages++;
      }
    }

    // Set number of rows displayed on the page.
    int nbRowsDisplayed = (data == null) ? 0 : data.size();
    // Caps the count used in the range text at one page, e.g. 30 rows at 10 per page show as 10; a
    // rows-per-page of 0 or less leaves it unchanged.
    if (context.getRowsPerPage() > 0 && nbRowsDisplayed > context.getRowsPerPage()) {
      nbRowsDisplayed = context.getRowsPerPage();
    }

    // Set number of columns.
    int nbToolCols = 0;
    // Tool columns are the details toggle and the selection checkbox; every full-width cell spans
    // tool columns plus visible columns.
    int nbColsDisplayed = context.columnsCount;
    if (detailsView != null) {
      nbToolCols++;
    }
    if (selection != null) {
      nbToolCols++;
    }

    // Render table form if with have selection or filters.
    boolean hasForm = false;
    // A form is needed whenever checkboxes or filter inputs must be posted back to submit.
    if (selection != null) {
      hasForm = true;
    }
    if (context.hasFilters()) {
      hasForm = true;
    }

    // Check if something is selected.
    List<?> selectedIds = null;
    // Copied into a mutable list because matched IDs are removed as rows render, leaving only IDs
    // not shown on this page.
    if (selection != null) {
      Collection<?> selIdCol = ReflectionHelper.obj2Collection(selection.selectedIDs.invoke(iRequest));
      if (selIdCol != null) {
        selectedIds = new ArrayList<Object>(selIdCol);
      }
    }

    //Expanded detail
    int expanded = -1;
    if (detailsView != null) {
      String exp = iRequest.getParameter("_" + id + ".exp");
      if (exp != null) {
        // A non-numeric value throws NumberFormatException; -1 means no row is expanded.
        expanded = Integer.parseInt(exp);
      }
    }

    // Render table.
    PrintWriter writer = iResponse.getWriter();

    // If we have a form, then render it.
    if (hasForm) {
      //Include Table.js
      HtmlUtils.includeBricksJavaScript(iRequest, iResponse, "Table.js");

      // The form posts to the current URL minus the page and filter parameters, so submit can
      // rebuild filters from the posted fields and the result starts without a page parameter.
      writer.print("<form name='" + getFormName() + "' method='post' action='");
      // Get action href without page, filters parameters.
      UrlBuilder formActionUrl = BricksUrlBuilder.copyFromRequest(iRequest, true);
      formActionUrl.removeParameter(getId() + ".page");
      for (int i = 0; i < columns.length; i++) {
        if (columns[i].getFilter() != null) {
          formActionUrl.removeParameter(getId() + ".filter." + i);
        }
      }
      writer.print(formActionUrl.toUrl(iRequest.getCharacterEncoding(), true));
      writer.println("'>");
      writer.print("<input type='hidden' name='");
      // The handler name and value come from the application for this component and the 'submit'
      // action, tying the post to this table.
      writer.print(application.getHandlerParamName());
      writer.print("'");
      writer.print(" value='");
      writer.print(application.getHandlerParamValue(this, "submit"));
      writer.print("'");
      writer.println("/>");

      // Also render a redirection input.
      writer.println("<input type='hidden' name='redirect_href'/>");
    }

    // Render table
    writer.print("<table class='" + cssClass + "'");
    writer.print(" id='" + this.id + "'>");
    writer.println();

    // Render table caption if defined.
    if (title != null) {
      writer.print("<caption>");
      writer.print(HtmlUtils.encode2HTML(title.getMessage(iRequest)));
      writer.println("</caption>");
    }

    writer.println("<thead>");

    // Render toolbar if defined
    if (toolbar != null) {
      writer.println("<tr class='toolbar'>");
      // Spans the tool and visible columns so the toolbar covers the whole table width.
      writer.print("<th colspan='" + String.valueOf(nbToolCols + nbColsDisplayed) + "'>");
      writer.println();
      writer.print("<div class=Buttons>");
      writer.print("<ul>");
      for (int i = 0; i < toolbar.length; i++) {
        toolbar[i].render(iRequest, iResponse, (hasForm) ? this : null);
      }
      writer.println("</ul>");
      writer.print("</div>");
      writer.println("</th>");
      writer.println("</tr>");
    }

    //  Render navigation bar (range and pagelinks).
    writer.println("<tr class='navigation'>");
    writer.print("<th colspan='" + String.valueOf(nbToolCols + nbColsDisplayed) + "'>");
    writer.println();

    // Render range
    writer.print("<div class='range'>");
    // No-data text when the known count is zero or nothing is shown; otherwise page index 2 at 10
    // per page with 25 known rows reports 21 to 25 of 25, the unknown-count message omits the
    // total, and without pagination only the displayed count appears.
    if ((context.rowsCount == 0) || (nbRowsDisplayed == 0)) {
      writer.print(HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "table.range.no_data")));
    }
    else {
      if (context.hasPagination()) {
        if (context.rowsCount > 0) {
          Object[] args = { new Integer(context.getFirstIndex() + 1), new Integer(context.getFirstIndex() + nbRowsDisplayed), new Integer(context.rowsCount) };
          writer.print(HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "table.range.nbrows_known", args)));
        }
        else {
          Object[] args = { new Integer(context.getFirstIndex() + 1), new Integer(context.getFirstIndex() + nbRowsDisplayed) };
          writer.print(HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "table.range.nbrows_unknown", args)));
        }
      }
      else {
        Object[] args = { new Integer(nbRowsDisplayed) };
        writer.print(HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "table.range.no_pagination", args)));
      }
    }
    writer.print("</div>");

    // Render pagination links.
    if (nbOfPages > 1) {
      writer.print("<div class='pagelinks'>");
      renderPaginationLinks(iRequest, iResponse, context, nbOfPages);
      writer.print("</div>");
    }

    writer.println("</th>");
    writer.println("</tr>");

    // Render column headers
    writer.println("<tr class='headers'>");

    if (detailsView != null) {
      // Header cells for the tool columns come first so they line up with the per-row details and
      // checkbox cells.
      writer.println("<th id='" + getId() + "_details' class=Details>&nbsp;</th>");
    }
    if (selection != null) {
      writer.println("<th id='" + getId() + "_select' class=Select>&nbsp;</th>");
    }

    // Render columns.
    for (int icol = 0; icol < columns.length; icol++) {
      if (context.columnsVisibility[icol]) {
        // Each visible column writes its own header, receiving the context for sort state and this
        // table as link renderer only when a form exists.
        columns[icol].renderHeader(iRequest, iResponse, context, (hasForm) ? this : null, icol);
      }
    }
    writer.println("</tr>");
    writer.println("</thead>");

    //Render table data
    writer.println("<tbody>");
    // Null or empty data gives one placeholder row spanning all columns.
    if ((data == null) || (data.size() == 0)) {
      writer.println("<tr>");
      writer.print("<td colspan=");
      writer.print(String.valueOf(nbToolCols + nbColsDisplayed));
      writer.print(">");
      writer.print(HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "table.nodata")));
      writer.println("</td>");
      writer.println("</tr>");
    }
    else {
      // irow counts from 0 over the displayed collection; it drives the even and odd classes and
      // matches the '_<id>.exp' index.
      int irow = -1;
      // Now render data.
      for (Object rowObj : data) {
        irow++;
        // Each row object is published under the row bean name so column bindings evaluate against
        // it.
        iRequest.setAttribute(rowBeanName, rowObj);

        writer.print("<tr class='");
        if ((irow % 2) == 0) {
          writer.print("even");
        }
        else {
          writer.print("odd");
        }
        writer.println("'>");
        // Render details.
        if (detailsView != null) {
          writer.print("<td");
          writer.print(" class=Details>");
          // The expanded row gets a collapse link built from the current URL; every other row gets
          // an expand link setting '_<id>.exp' to its index, e.g. 4 for the fifth row.
          if (irow == expanded) {
            String collapseText = BricksMessages.getMessage(iResponse.getLocale(), "table.collapse");
            BricksUrlBuilder collapseUrl = BricksUrlBuilder.copyFromRequest(iRequest, true);
            writer.print("<a class=Expanded");
            renderHref(iRequest, iResponse, collapseUrl.toUrl(iRequest.getCharacterEncoding(), true));
            writer.print(" title='");
            writer.print(HtmlUtils.encode2HTML(collapseText));
            writer.print("'");
            writer.print(">");
            writer.print(HtmlUtils.encode2HTML(collapseText));
            writer.print("</a>");
          }
          else {
            String expandText = BricksMessages.getMessage(iResponse.getLocale(), "table.expand");
            BricksUrlBuilder expandUrl = BricksUrlBuilder.copyFromRequest(iRequest, true);
            expandUrl.setParameter("_" + getId() + ".exp", String.valueOf(irow));
            writer.print("<a class=Collasped");
            renderHref(iRequest, iResponse, expandUrl.toUrl(iRequest.getCharacterEncoding(), true));
            writer.print(" title='");
            writer.print(HtmlUtils.encode2HTML(expandText));
            writer.print("'");
            writer.print(">");
            writer.print(HtmlUtils.encode2HTML(expandText));
            writer.print("</a>");
          }
          writer.println("</td>");
        }

        // Render selection.
        if (selection != null) {
          // The row ID binding is evaluated with the current row attribute set above.
          Object curId = selection.rowID.invoke(iRequest);

          // Make 'curId' checked in 'selectedIDs'.
          boolean selected = false;
          // Matched IDs are removed so that, after the loop, selectedIds holds only selections
          // that are not on this page.
          if ((selectedIds != null) && (selectedIds.contains(curId))) {
            selected = true;
            selectedIds.remove(curId);
          }

          writer.print("<td");
          writer.print(" class=Select>");
          writer.print("<input type='checkbox' class='checkbox' name='selection'");
          writer.print(" value='");
          // The ID's string form becomes the checkbox value that submit reads back and, for
          // integer-like types, parses.
          writer.print(HtmlUtils.encode2HTML(String.valueOf(curId)));
          writer.print("'");
          if (selected) {
            writer.print(" checked='checked'");
          }
          writer.print("/>");
          writer.println("</td>");
        }

        // Row is a paragraph.
        if (style == TableStyle.Paragraphs) {
          // Paragraph style wraps all visible columns of the row in one cell spanning them.
          writer.print("<td colspan='");
          writer.print(String.valueOf(nbColsDisplayed));
          writer.println("'>");
        }

        int iDisplayedCol = 0;
        // Render data.
        for (int icol = 0; icol < columns.length; icol++) {
          if (context.columnsVisibility[icol]) {
            if (style == TableStyle.Table) {
              columns[icol].renderCell(iRequest, iResponse, icol, rowObj);
            }
            else {
              // Commas go only between displayed columns, counted by iDisplayedCol, so hidden
              // columns leave no stray separators.
              if (iDisplayedCol > 0) {
                writer.print(", ");
              }
              writer.print("<span class=title>");
              writer.print(HtmlUtils.encode2HTML(columns[icol].getTitle(iRequest)));
              writer.print(" :</span>");
              writer.print(" ");
              columns[icol].renderCellContent(iRequest, iResponse, icol, rowObj);
            }
            iDisplayedCol++;
          }
        }

        if (style == TableStyle.Paragraphs) {
          writer.println("</td>");
        }
        writer.println("</tr>");

        //Render expanded row
        if (detailsView != null && irow == expanded) {
          // The details row repeats the parity class of its parent row, keeping both in the same
          // stripe.
          writer.print("<tr class='Details ");
          if ((irow % 2) == 0) {
            writer.print("even");
          }
          else {
            writer.print("odd");
          }
          writer.println("'>");
          // Placeholder cells fill the tool columns so the detail content lines up under the data
          // columns.
          writer.print("<td class=Details>&nbsp;</td>");
          if (selection != null) {
            writer.print("<td class=Select>&nbsp;</td>");
          }

          writer.print("<td class=DetailsView colspan=");
          writer.print(String.valueOf(nbColsDisplayed));
          writer.print(">");
          for (int i = 0; i < detailsView.length; i++) {
            detailsView[i].render(iRequest, iResponse);
          }
          writer.println("</td>");

          writer.println("</tr>");
        }

      }
    }
    writer.println("</tbody>");

    // Bottom row.
    if (bottomRow != null) {
      // Invoked after the data rows; the row bean attribute is overwritten with this object so the
      // same column renderers format it.
      Object bottomRowObj = bottomRow.invoke(iRequest);
      if (bottomRowObj != null) {
        writer.println("<tbody class=bottom>");

        iRequest.setAttribute(rowBeanName, bottomRowObj);
        writer.print("<tr class=bottom>");
        // Empty tool cells keep the bottom row aligned; it gets no expand link or checkbox.
        if (detailsView != null) {
          writer.println("<td class=Details>&nbsp;</td>");
        }
        if (selection != null) {
          writer.println("<td class=Select>&nbsp;</td>");
        }

        if (style == TableStyle.Paragraphs) {
          writer.print("<td colspan='");
          writer.print(String.valueOf(nbColsDisplayed));
          writer.println("'>");
        }

        int iDisplayedCol = 0;
        // Render data.
        for (int icol = 0; icol < columns.length; icol++) {
          if (context.columnsVisibility[icol]) {
            if (style == TableStyle.Table) {
              columns[icol].renderCell(iRequest, iResponse, icol, bottomRowObj);
            }
            else {
              if (iDisplayedCol > 0) {
                writer.print(", ");
              }
              writer.print("<span class=title>");
              writer.print(HtmlUtils.encode2HTML(columns[icol].getTitle(iRequest)));
              writer.print(" :</span>");
              writer.print(" ");
              columns[icol].renderCellContent(iRequest, iResponse, icol, bottomRowObj);
            }
            iDisplayedCol++;
          }
        }

        if (style == TableStyle.Paragraphs) {
          writer.println("</td>");
        }

        writer.println("</tr>");
        writer.println("</tbody>");
      }
    }

    writer.println("</table>");

    // Close form
    if (hasForm) {
      // Selections not rendered on this page are carried as hidden 'selection' inputs, so submit
      // keeps them when the form is posted.
      if ((selection != null) && (selectedIds != null)) {
        for (Object id : selectedIds) {
          writer.print("<input type='hidden' name='selection'");
          writer.print(" value='");
          writer.print(HtmlUtils.encode2HTML(String.valueOf(id)));
          writer.print("'");
          writer.println("/>");
        }
      }
      writer.println("</form>");
    }
  }

  // Writes previous, a set of page links and next; seven pages or fewer are all listed, otherwise
  // the first and last pages stay reachable with ellipses around a window near the current page.
  private void renderPaginationLinks(HttpServletRequest iRequest, HttpServletResponse iResponse, TableRenderingContext context, int nbOfPages)
      throws Exception
  {
    // Writes nothing for a single page, repeating the check render already makes.
    if (nbOfPages <= 1) {
      return;
    }
    PrintWriter writer = iResponse.getWriter();

    writer.print("&nbsp;");

    // Page -1 on the first page is out of range, so renderPageLink writes a span with class
    // 'prevd' instead of a link.
    renderPageLink(iRequest, iResponse, context.getPage() - 1, context.getPage(), nbOfPages, HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "table.previous")), 
        (context.getPage() == 0) ? "prevd" : "prev");

    if (nbOfPages <= 7) {
      for (int ipage = 0; ipage < nbOfPages; ipage++) {
        writer.print("&nbsp;");
        renderPageLink(iRequest, iResponse, ipage, context.getPage(), nbOfPages, null, null);
      }
    }
    else {
      // Near the start, e.g. 20 pages at page index 2, the labels are 1 to 6, an ellipsis, then
      // 20.
      if (context.getPage() <= 3) {
        for (int ipage = 0; ipage <= 5; ipage++) {
          writer.print("&nbsp;");
          renderPageLink(iRequest, iResponse, ipage, context.getPage(), nbOfPages, null, null);
        }
        writer.print("&nbsp;" + "...");

        writer.print("&nbsp;");
        renderPageLink(iRequest, iResponse, nbOfPages - 1, context.getPage(), nbOfPages, null, null);
      }
      else if (context.getPage() >= nbOfPages - 4) {
        // Near the end, e.g. page index 16 of 20, the labels are 1, an ellipsis, then 15 to 20.
        writer.print("&nbsp;");
        renderPageLink(iRequest, iResponse, 0, context.getPage(), nbOfPages, null, null);
        writer.print("&nbsp;" + "...");

        for (int ipage = nbOfPages - 6; ipage < nbOfPages; ipage++) {
          writer.print("&nbsp;");
          renderPageLink(iRequest, iResponse, ipage, context.getPage(), nbOfPages, null, null);
        }
      }
      else {
        // Middle, e.g. page index 10 of 20, gives 1, ellipsis, 9 to 13, ellipsis, 20; since the
        // page is here between 4 and nbOfPages-5, the five-page window never reaches the first or
        // last page.
        writer.print("&nbsp;");
        renderPageLink(iRequest, iResponse, 0, context.getPage(), nbOfPages, null, null);
        writer.print("&nbsp;" + "...");

        for (int ipage = context.getPage() - 2; ipage <= context.getPage() + 2; ipage++) {
          writer.print("&nbsp;");
          renderPageLink(iRequest, iResponse, ipage, context.getPage(), nbOfPages, null, null);
        }
        writer.print("&nbsp;" + "...");

        writer.print("&nbsp;");
        renderPageLink(iRequest, iResponse, nbOfPages - 1, context.getPage(), nbOfPages, null, null);
      }
    }

    writer.print("&nbsp;");
    // On the last page, page+1 equals nbOfPages and is written as a 'nextd' span.
    renderPageLink(iRequest, iResponse, context.getPage() + 1, context.getPage(), nbOfPages, HtmlUtils.encode2HTML(BricksMessages.getMessage(iResponse.getLocale(), "table.next")),
                   (context.getPage() == nbOfPages - 1) ? "nextd" : "next");
  }

  // Writes a link only for a page other than the current one and within 0 to nbOfPages-1; the
  // current page and out-of-range targets become a span with the same text and class. Labels
  // default to the one-based number, e.g. page 0 shows '1'.
  private void renderPageLink(HttpServletRequest iRequest, HttpServletResponse iResponse, int page, int curPage, int nbOfPages, String text, String cssClass)
      throws Exception
  {
    PrintWriter writer = iResponse.getWriter();
    // Build page link
    if ((page != curPage) && (page >= 0) && (page < nbOfPages)) {
      UrlBuilder url = BricksUrlBuilder.copyFromRequest(iRequest, true);
      // The link keeps every current parameter and replaces only '<id>.page'.
      url.setParameter(id + ".page", String.valueOf(page));

      writer.print("<a");
      if (cssClass != null) {
        writer.print(" class=\"");
        writer.print(cssClass);
        writer.print("\"");
      }
      renderHref(iRequest, iResponse, url.toUrl(iRequest.getCharacterEncoding(), true));
      writer.print(">");
      if (text != null) {
        writer.print(text);
      }
      else {
        writer.print(String.valueOf(page + 1));
      }
      writer.print("</a>");
    }
    else {
      writer.print("<span");
      if (cssClass != null) {
        writer.print(" class=\"");
        writer.print(cssClass);
        writer.print("\"");
      }
      writer.print(">");
      if (text != null) {
        writer.print(text);
      }
      else {
        writer.print(String.valueOf(page + 1));
      }
      writer.print("</span>");
    }
  }

  // Always enabled; no request state is consulted.
  public boolean isEnabled(HttpServletRequest iRequest)
  {
    return true;
  }

  // Without selection a plain href is written; with selection the href does nothing and the
  // onclick passes the form name and target URL to Table_submitAndNavigate from Table.js, which
  // render includes because a selection always means a form.
  public void renderHref(HttpServletRequest iRequest, HttpServletResponse iResponse, String iHref)
      throws Exception
  {
    PrintWriter writer = iResponse.getWriter();
    if (selection == null) {
      writer.print(" href='");
      writer.print(iHref);
      writer.print("'");
    }
    else {
      writer.print(" href='javascript:void(0)' onclick=\"Table_submitAndNavigate('" + getFormName() + "', '" + iHref + "'); return false;\"");
    }
  }

  // Builds the same context as preRender for visibility, sort and filters but reads no page or
  // rows-per-page parameter, fetches the rows with '$context' set, optionally processes them
  // locally, and passes context and rows to the export format.
  public void export(HttpServletRequest iRequest, HttpServletResponse iResponse, ITableExportFormat format)
      throws Exception
  {
    TableRenderingContextImpl context = new TableRenderingContextImpl(this);

    // Compute rendering context.
    // Set columns.
    context.columnsVisibility = new boolean[columns.length];
    context.columnsCount = 0;
    for (int i = 0; i < columns.length; i++) {
      context.columnsVisibility[i] = columns[i].isVisible(iRequest);
      if (context.columnsVisibility[i]) {
        context.columnsCount++;
      }
    }
    context.columns = columns;

    // Compute sort column and direction.
    String sort = iRequest.getParameter(id + ".sort");
    if (sort != null) {
      // Same signed, one-based encoding as in preRender; invalid or unsortable columns are
      // dropped.
      int sortColAndDir = Integer.parseInt(sort);
      int colNb = Math.abs(sortColAndDir) - 1;
      // Only accept a valid and sortable column.
      if ((colNb >= 0) && (colNb < columns.length) && (columns[colNb].getSorter() != null)) {
        context.sortColumn = colNb;
        context.sortDirection = sortColAndDir > 0;
      }
    }

    // Set filters.
    for (int i = 0; i < columns.length; i++) {
      if (context.columnsVisibility[i]) {
        if (columns[i].getFilter() != null) {
          context.hasFilters = true;

          String filter = iRequest.getParameter(getId() + ".filter." + i);
          if (filter != null) {
            filter = filter.trim();
            if (filter.length() > 0) {
              if (context.columnFilters == null) {
                context.columnFilters = new String[columns.length];
              }
              context.columnFilters[i] = filter;
            }
          }
        }
      }
    }

    // Add context as a requestbean.
    iRequest.setAttribute("$context", context);

    // Get data.
    Collection<?> data = ReflectionHelper.obj2Collection(rowsData.invoke(iRequest));

    // Process sorting and pagination if requested.
    if (sortAndPaginateLocaly) {
      // Local paging here uses the context's own page and rows-per-page values, since none were
      // read from the request.
      data = sortFilterAndPaginate(iRequest, data, context);
    }

    // Export using defined format object.
    format.exportData(iRequest, iResponse, context, data);
  }

  //////////////////////////////////////////////////////////////////////////
  // IBeanProvider implementation
  //
  public Class<?> getBeanType(String iName)
      throws IBeanProvider.UnresolvedBeanError
  {
    // Resolves the row bean name to the RowsData element class and '$context' to the context
    // class; all other names go to the parent provider. An unresolved error means RowsData was not
    // a vector or failed to initialize.
    if (rowBeanName.equals(iName)) {
      if (_itemClass == null) {
        throw new IBeanProvider.UnresolvedBeanError();
      }
      return _itemClass;
    }
    else if ("$context".equals(iName)) {
      return TableRenderingContextImpl.class;
    }
    return getParentBeanType(iName);
  }

  public Type getBeanGenericType(String iName)
      throws IBeanProvider.UnresolvedBeanError
  {
    // Generic counterpart of getBeanType, returning the stored element type for the row bean.
    if (rowBeanName.equals(iName)) {
      if (_itemType == null) {
        throw new IBeanProvider.UnresolvedBeanError();
      }
      return _itemType;
    }
    else if ("$context".equals(iName)) {
      return TableRenderingContextImpl.class;
    }
    return getParentBeanGenericType(iName);
  }

  public Object getBeanValue(HttpServletRequest iRequest, String iName)
      throws Exception
  {
    // Both table beans live as request attributes, so their values are whatever preRender, render,
    // export or sortFilterAndPaginate last set in this request.
    if (rowBeanName.equals(iName)) {
      return iRequest.getAttribute(iName);
    }
    else if ("$context".equals(iName)) {
      return iRequest.getAttribute(iName);
    }
    return getParentBeanValue(iRequest, iName);
  }

  //////////////////////////////////////////////////////////////////////////
  // Service methods
  //
  /**
   * Returns the current row object, if in the context of processing it.
   */
  public Object getCurrentRow(HttpServletRequest iRequest)
  {
    // After render this still holds the last data row or the bottom row, since the attribute is
    // not removed.
    return iRequest.getAttribute(rowBeanName);
  }

  /**
   * Small object to help sort rows.
   */
  private static class SortableRow
  {
    /**
     * Sort key computed once per row by the column sorter, so comparisons do not recompute it.
     */
    protected Object value;
    /**
     * The row object itself, collected back in sorted order after sorting.
     */
    protected Object row;
  }

  /**
   * Comparator that compares 'SortableRow' objects, based on the sorter for the sort column.
   */
  private static class RowsComparator implements Comparator<SortableRow>
  {
    /**
     * _asc is 1 for ascending and -1 for descending and flips the sign of the sorter's result.
     */
    private HttpServletRequest _req;
    private ISorter _sorter;
    private int _asc = 1;

    public RowsComparator(HttpServletRequest iRequest, TableRenderingContextImpl context)
    {
      _req = iRequest;
      // Requires a valid sort column in the context; sortFilterAndPaginate creates this comparator
      // only when hasSortedColumn is true.
      _sorter = context.getColumns()[context.getSortColumn()].getSorter();
      _asc = context.getSortDirection() ? 1 : -1;
    }

    public int compare(SortableRow iObj1, SortableRow iObj2)
    {
      try {
        // A sorter exception is printed and the pair treated as equal so sorting continues;
        // Collections.sort is stable, so such rows keep their relative order.
        return _asc * _sorter.compare(_req, iObj1.value, iObj2.value);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      return 0;
    }
  }

  /**
   * This private service method filters the 'rowsData' collection with the current column filters, sorts it based on
   * the current sort column and sort direction defined by the user, if any, then paginates it.
   * 
   * @param iRequest the current request object.
   * @param rowsData the rows collection to process.
   * @param context the table rendering context.
   * @return the filtered, sorted and paginated collection.
   */
  private Collection<?> sortFilterAndPaginate(HttpServletRequest iRequest, Collection<?> rowsData, TableRenderingContextImpl context)
      throws Exception
  {
    // A null collection becomes empty so counting and paging below work; the result then reports
    // zero rows on page 0.
    if (rowsData == null) {
      rowsData = new ArrayList<Object>();
    }

    // Filter.
    if (context.getFilters() != null) {
      String[] filters = context.getFilters();
      // Each filter string is compiled once per call, then applied to every row.
      Object[] compiledFilter = new Object[filters.length];
      for (int j = 0; j < filters.length; j++) {
        if ((filters[j] != null) && (context.getColumns()[j].getFilter() != null)) {
          compiledFilter[j] = context.getColumns()[j].getFilter().compileFilter(iRequest, filters[j]);
        }
      }
      List<Object> work = new ArrayList<Object>();
      for (Object rowObj : rowsData) {
        // The row bean is set before filtering so filters that evaluate bindings see the row being
        // tested.
        iRequest.setAttribute(rowBeanName, rowObj);
        boolean passes = true;
        // A row is kept only if every compiled filter accepts it; the first rejection stops the
        // checks for that row.
        for (int j = 0; j < compiledFilter.length; j++) {
          if ((compiledFilter[j] != null) && !context.getColumns()[j].getFilter().passFilter(iRequest, compiledFilter[j], rowObj)) {
            passes = false;
            break;
          }
        }
        if (passes) {
          work.add(rowObj);
        }
      }
      rowsData = work;
    }

    // Take sorter into account to sort the collection.
    if (context.hasSortedColumn()) {
      // Build 'sortable' collection, then sort it, then build the result result collection.
      List<SortableRow> sortable = new ArrayList<SortableRow>(rowsData.size());
      // Sort values are computed with the row published, as in the filter step.
      for (Object rowObj : rowsData) {
        SortableRow sortRow = new SortableRow();
        sortRow.row = rowObj;
        iRequest.setAttribute(rowBeanName, rowObj);
        sortRow.value = columns[context.sortColumn].getSorter().getSortableValue(iRequest, rowObj);
        sortable.add(sortRow);
      }
      Collections.sort(sortable, new RowsComparator(iRequest, context));

      // Now rebuild result collection.
      List<Object> work = new ArrayList<Object>(sortable.size());
      for (SortableRow sortRow : sortable) {
        work.add(sortRow.row);
      }

      rowsData = work;
    }

    // Set rows count in context as requested.
    context.setRowsCount(rowsData.size());
    // Handle case of a page beyond the remaining rows.
    if (rowsData.size() == 0) {
      // An empty result always returns to page 0.
      context.setPage(0);
    }
    else
    {
      // A page past the end clamps to the last page: 25 rows at 10 per page on page 5 (first index
      // 50) give (25 + 9) / 10 = 3 pages, so page 2.
      if (context.getFirstIndex() >= rowsData.size()) {
        int nbPages = (rowsData.size() + context.getRowsPerPage() - 1) / context.getRowsPerPage();
        context.setPage(nbPages - 1);
      }
    }

    // Apply pagination on the sorted result.
    if ((context.getFirstIndex() > 0) || (rowsData.size() > context.getRowsPerPage())) {
      // Process pagination.
      int nbRows = rowsData.size() - context.getFirstIndex();
      // Slices from the first index for at most one page: on page 2 at 10 per page with 25 rows,
      // 25 - 20 = 5 rows remain, indexes 20 to 24; rows per page of 0 or less means no cap.
      if (context.getRowsPerPage() > 0 && nbRows > context.getRowsPerPage()) {
        nbRows = context.getRowsPerPage();
      }

      // A List is sliced with subList, which is a view of it; other collections are copied into an
      // ArrayList first.
      if (rowsData instanceof List) {
        rowsData = ((List<?>) rowsData).subList(context.getFirstIndex(), context.getFirstIndex() + nbRows);
      }
      else
      {
        rowsData = new ArrayList<Object>(rowsData).subList(context.getFirstIndex(), context.getFirstIndex() + nbRows);
      }
    }
    // When no slicing is needed, e.g. page 0 with fewer rows than a page, the collection comes
    // back as filtering and sorting left it.
    return rowsData;
  }
}
