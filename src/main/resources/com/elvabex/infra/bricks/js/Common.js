// Shared helpers.
function Common_getXmlHttpRequest() {
	return window.XMLHttpRequest ? new XMLHttpRequest() : new ActiveXObject('Microsoft.XMLHTTP');
}

function Common_evalLiteral(text) {
	return new Function('return ' + text)();
}
