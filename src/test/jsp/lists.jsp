<%@ taglib uri="http://cj.com/sorted" prefix="s" %>
<form action="lists.jsp">
<s:sortedList name="n"><s:option value="1">a</s:option><s:option value="2">b</s:option><s:option value="3">c</s:option></s:sortedList>
<s:sortedList name="n"><s:option value="1">a</s:option><s:option value="2">b</s:option><s:option value="3">c</s:option></s:sortedList>
<s:sortedList name="m" id="mine"><s:option>d</s:option></s:sortedList>
</form>
