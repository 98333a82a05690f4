<%@ taglib uri="http://cj.com/sorted" prefix="s" %>
<s:option>alone</s:option>
