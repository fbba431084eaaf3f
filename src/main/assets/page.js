// Fills the page's placeholders: PrivacyActivity calls these once the page is loaded.
function fill(cls, text) {
    var items = document.getElementsByClassName(cls);
    for (var i = 0; i < items.length; i++) items[i].textContent = text;
}
function setCompany(name) { fill('company', name); }
function textModify(name) { fill('app', name); }
