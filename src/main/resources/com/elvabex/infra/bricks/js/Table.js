// Tables: links that keep the selection, and the text filters.
function Table_submitAndNavigate(formName, href) {
	var f = document.forms[formName];
	f.elements['redirect_href'].value = href;
	f.submit();
	return false;
}

function TextFilter_clear(formName, inputName) {
	var f = document.forms[formName];
	f.elements[inputName].value = '';
	f.submit();
}

function TextFilter_sumbitOnReturn(event) {
	var e = event || window.event;
	var key = e.keyCode || e.which;
	if (key == 13) {
		var input = e.target || e.srcElement;
		input.form.submit();
		return false;
	}
	return true;
}
