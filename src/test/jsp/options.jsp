<%@ taglib uri="http://cj.com/sorted" prefix="s" %>
<s:sortedList name="n" source='<%= new String[] {"a"} %>'>
	<s:option value="v">
		first
	</s:option>
	<s:option selected="true">second</s:option>
</s:sortedList>
