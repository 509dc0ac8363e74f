// Autocomplete: asks the server for the values that start with what is typed, and lists them
// under the text field; a click on a value puts it in the field.
function Autocomplete_getDynValues(textField, url) {
	var req = Common_getXmlHttpRequest();
	req.onreadystatechange = function() {
		if (req.readyState != 4 || req.status != 200) return;
		var values = Common_evalLiteral(req.responseText);
		var list = document.getElementById(textField.id + '_autocomplete');
		if (!list) {
			list = document.createElement('ul');
			list.id = textField.id + '_autocomplete';
			list.className = 'Autocomplete';
			textField.parentNode.appendChild(list);
		}
		list.innerHTML = '';
		if (!values) return;
		for (var i = 0; i < values.length; i++) {
			var li = document.createElement('li');
			li.appendChild(document.createTextNode(values[i]));
			li.onclick = function() {
				textField.value = this.firstChild.nodeValue;
				list.innerHTML = '';
			};
			list.appendChild(li);
		}
	};
	req.open('GET', url + '?value=' + encodeURIComponent(textField.value), true);
	req.send(null);
}
