// Menus: the item holding the focus gets the class "focus", so that its sub-menu shows.
function Menu_focus(a) {
	var li = a;
	while (li && li.tagName != 'LI') li = li.parentNode;
	if (li && (' ' + li.className + ' ').indexOf(' focus ') < 0) li.className = (li.className ? li.className + ' ' : '') + 'focus';
}

// Once the focus has moved, the items around the link that no longer hold it lose the class: a
// sub-menu stays shown while the focus moves from it to one of its items.
function Menu_blur(a) {
	setTimeout(function() {
		for (var li = a; li; li = li.parentNode)
			if (li.tagName == 'LI' && !li.contains(document.activeElement))
				li.className = (' ' + li.className + ' ').replace(' focus ', ' ').replace(/^\s+|\s+$/g, '');
	}, 0);
}
