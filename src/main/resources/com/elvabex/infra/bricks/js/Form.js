// Forms: submit with an action, focus, and the date field calendar.
function Form_submit(formId, action) {
	var f = document.forms[formId];
	f.elements['action'].value = action;
	f.submit();
}

function Form_focusFirstInput(formId) {
	var f = document.forms[formId];
	if (!f) return;
	for (var i = 0; i < f.elements.length; i++) {
		var e = f.elements[i];
		if (e.type != 'hidden' && !e.disabled && e.focus) {
			e.focus();
			return;
		}
	}
}

function DateField_showCalendar(event, formId, fieldName, url) {
	var value = document.forms[formId].elements[fieldName].value;
	window.open(url + '&selected=' + encodeURIComponent(value), 'calendar', 'width=320,height=280,resizable=yes');
	if (event && event.preventDefault) event.preventDefault();
	return false;
}

function DateField_setDateAndClose(formId, fieldName, value) {
	window.opener.document.forms[formId].elements[fieldName].value = value;
	window.close();
}
