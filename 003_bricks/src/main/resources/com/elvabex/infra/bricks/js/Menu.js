// Menus: the item holding the focus gets the class "focus", so that its sub-menu shows.
function Menu_focus(a) {
	var li = a;
	while (li && li.tagName != 'LI') li = li.parentNode;
	if (li && (' ' + li.className + ' ').indexOf(' focus ') < 0) li.className = (li.className ? li.className + ' ' : '') + 'focus';
}

function Menu_blur(a) {
	var li = a;
	while (li && li.tagName != 'LI') li = li.parentNode;
	if (li) li.className = (' ' + li.className + ' ').replace(' focus ', ' ').replace(/^\s+|\s+$/g, '');
}
